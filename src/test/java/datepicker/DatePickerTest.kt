/*
 * Opens the usage history from the menu through the shared Account helpers, records the period it
 * shows and taps its subtitle to open the date picker. The picker's preset tabs are told apart by
 * text colour: black for the selected one and tab_text_light for the others. After choosing custom
 * and going back, the history must still show the period recorded at the start.
 */
package datepicker

import android.graphics.Color
import android.widget.TextView
import app.login.Account
import app.login.fromMenu
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.usagehistory.temporary.UsageHistoryTemporaryFragment

// The picker's presets and buttons: the open period lights its preset, custom clears the selection, back changes nothing.
@RunWith(RobolectricTestRunner::class)
class DatePickerTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun presetCustomAndBack() {
        val (activity, history) = Account.fromMenu(R.id.tvUsageHistory, UsageHistoryTemporaryFragment::class.java)
        // Read before the picker opens, to compare with the history after back.
        val period = history.requireView().requireViewById<TextView>(R.id.usageCalendar).text.toString()
        Account.click(history, R.id.tvSubtitle)
        val picker = AppDriver.waitForScreen(activity, DatePickerFragment::class.java)
        val view = picker.requireView()
        fun tab(id: Int) = view.requireViewById<TextView>(id)
        // The menu opens the history on the last week: that preset is the dark tab.
        assertEquals(Color.BLACK, tab(R.id.tvPeriodLastWeek).currentTextColor)
        assertEquals(activity.getColor(R.color.tab_text_light), tab(R.id.tvPeriodCustom).currentTextColor)
        Account.click(tab(R.id.tvPeriodCustom))
        // Custom clears the selection, so Done stays disabled until dates are picked.
        assertFalse(tab(R.id.tvDone).isEnabled)
        assertEquals(Color.BLACK, tab(R.id.tvPeriodCustom).currentTextColor)
        Account.click(picker, R.id.vgBack)
        val back = AppDriver.waitForScreen(activity, UsageHistoryTemporaryFragment::class.java)
        assertEquals(period, back.requireView().requireViewById<TextView>(R.id.usageCalendar).text.toString())
    }
}
