/*
 * Opens the usage history from the menu against seed usage dated relative to today. dayMonth and
 * header rebuild from LocalDate.now() the labels the screen should show, so the expected texts
 * follow the run date. The tests then switch filter tabs, and pick a two-week period in the date
 * picker to reach an entry outside the default week.
 */
package ui.usagehistory.temporary

import android.view.View
import android.widget.TextView
import app.login.Account
import app.login.fromMenu
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import datepicker.DatePickerFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The usage of the last week under date headers, the filter tabs, and the period picked on the calendar.
@RunWith(RobolectricTestRunner::class)
class UsageHistoryTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    private fun open() = Account.fromMenu(R.id.tvUsageHistory, UsageHistoryTemporaryFragment::class.java)

    /**
     * d MMM gives a short month name in the default locale, while header uses the full month and
     * year in Locale.UK.
     */
    private fun dayMonth(date: LocalDate) = date.format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()))

    private fun header(daysAgo: Long) = LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.UK))

    @Test
    fun listsTheWeekUnderDateHeadersAndFiltersByCategory() {
        val (_, screen) = open()
        val calendar = screen.requireView().requireViewById<TextView>(R.id.usageCalendar)
        // The default range is today and the six days before it, seven days in all, joined by an
        // en dash.
        assertEquals("${dayMonth(LocalDate.now().minusDays(6))} – ${dayMonth(LocalDate.now())}", calendar.text.toString())
        Account.showing(screen, "+39 3401234567")
        // Newest first: yesterday's data session and call open the list.
        assertTrue(Account.texts(screen).containsAll(listOf(header(1), "Data session", "50,00 MB", "2m 5s")))

        Account.click(screen, R.id.dataFilter)
        // The data tab drops the call to that number and keeps the data session. Both sit in one
        // wait so the list is read after the filter applies.
        AppDriver.waitFor { Account.texts(screen).takeIf { "+39 3401234567" !in it && "Data session" in it } }
        assertTrue(screen.requireView().requireViewById<View>(R.id.dataFilter).isSelected)
        // Four days ago: a session of 1.5 GB.
        Account.showing(screen, "1 GB 512 MB")
    }

    @Test
    fun thePeriodPickedOnTheCalendarIsListed() {
        val (activity, screen) = open()
        Account.click(screen, R.id.tvSubtitle)
        val picker = AppDriver.waitForScreen(activity, DatePickerFragment::class.java)
        // Last two weeks covers today and the thirteen days before, fourteen in all, shown once
        // Done returns to the list.
        Account.click(picker, R.id.tvPeriodLastTwoWeeks)
        Account.click(picker, R.id.tvDone)
        val back = AppDriver.waitForScreen(activity, UsageHistoryTemporaryFragment::class.java)
        val calendar = back.requireView().requireViewById<TextView>(R.id.usageCalendar)
        assertEquals("${dayMonth(LocalDate.now().minusDays(13))} – ${dayMonth(LocalDate.now())}", calendar.text.toString())
        // The voucher top-up of eight days ago is in the two weeks, not in the menu's week.
        Account.click(back, R.id.purchasesFilter)
        Account.showing(back, "Ricarica voucher")
    }
}
