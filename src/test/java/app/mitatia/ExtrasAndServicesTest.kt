/*
 * Signs in, opens the add-ons and services screen from the menu and checks that both tabs fill one
 * RecyclerView whose rows follow the selected tab. After switching to services and back, it
 * activates the second add-on row through its activation sheet, checks the result dialog and reads
 * option 11 back from the backend to see the activation recorded.
 */
package app.mitatia

import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.activation.ActivateBottomSheetFragment
import app.home.Offers
import app.login.Account
import app.login.fromMenu
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The store's add-ons and services tabs; an add-on is activated through its sheet.
@RunWith(RobolectricTestRunner::class)
class ExtrasAndServicesTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun anAddOnIsActivatedFromTheStore() {
        val (activity, _) = Offers.signedIn()
        val store = Account.fromMenu(R.id.tvExtrasAndServices, ExtrasAndServicesFragment::class.java, activity).second
        Account.showing(store, "Minuti Estero 100")
        // The list is looked up once and reused after the tab switches, so both tabs must fill
        // this same RecyclerView.
        val list = store.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        Account.click(store, R.id.tvServices)
        Account.showing(store, "Chiamami")
        // The tab not selected reads on the screen's light background, in another colour than the selected one.
        val other = store.requireView().findViewById<TextView>(R.id.tvAddOns).currentTextColor
        // calculateContrast returns a ratio between 1 and 21; the unselected tab colour must reach
        // at least 4.5 against home_background.
        assertTrue(ColorUtils.calculateContrast(other, activity.getColor(R.color.home_background)) >= 4.5)
        assertNotEquals(store.requireView().findViewById<TextView>(R.id.tvServices).currentTextColor, other)
        Account.click(store, R.id.tvAddOns)
        // Index 1 is the second add-on row; its name is checked before the click so the activation
        // targets the expected add-on.
        val addOn = Offers.row(list, 1)
        assertEquals("Minuti Estero 100", addOn.findViewById<TextView>(R.id.tvAExtrasName).text.toString())

        Account.click(addOn.findViewById(R.id.cvActivate))
        val sheet = Account.dialog(activity, ActivateBottomSheetFragment::class.java)
        Account.showing(sheet, "Activate this add-on for 3,99 € per month?")
        Account.click(sheet, R.id.cvPositive)
        Account.showing(Account.dialog(activity, ResultMessageDialog::class.java), "Activated successfully")
        // Reading option 11 from the backend after the dialog shows that the request reached it,
        // not only that the UI changed.
        assertEquals(2, Offers.options().single { it.id == 11 }.statusId.code)
    }
}
