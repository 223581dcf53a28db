/*
 * Opens the available offers from the menu for two seed accounts signed in through
 * Offers.signedIn. The first account activates the top offer through its sheet, and the test reads
 * the line's options back. The second account's activation stops at a debt dialog whose button
 * leads to the top-up, which is found through Drive.next.
 */
package ui.availableoffers

import android.view.View
import app.home.Offers
import app.login.Account
import app.login.fromMenu
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import offer.activation.ActivateOfferBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

// The other offers, cheapest first; activating one through its sheet makes it the line's
// tariff. With a debt, the debt dialog leads to the top-up.
@RunWith(RobolectricTestRunner::class)
class AvailableOffersTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    private fun offers(activity: MainActivity) = Account.fromMenu(R.id.tvOffers, AvailableOffersFragment::class.java, activity).second

    @Test
    fun activatingAnOfferMakesItTheTariff() {
        val (activity, _) = Offers.signedIn()
        val screen = offers(activity)
        Account.showing(screen, "Cyla Start")
        val list = screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val first = Offers.row(list, 0)
        // Two rows are read by name to check the order, cheaper first.
        assertEquals(listOf("Cyla Start", "Cyla 200"), (0..1).map { Offers.row(list, it).findViewById<android.widget.TextView>(R.id.tvOfferName).text.toString() })
        // The data of an offer under the unlimited-data setting shows its amount, not the sign.
        assertEquals(View.GONE, Offers.row(list, 1).findViewById<View>(R.id.bubbleInfinity1).visibility)
        // The first card shows its offer's off-net and international minutes.
        val card = AppDriver.texts(first).joinToString(" ")
        assertTrue("500 min" in card && "30 international min" in card)

        // The click goes to the row's activate card, which opens the confirmation sheet for that
        // offer.
        Account.click(first.findViewById(R.id.cvActivate))
        val sheet = Account.dialog(activity, ActivateOfferBottomSheetFragment::class.java)
        Account.click(sheet, R.id.cvPositive)
        Account.showing(Account.dialog(activity, ResultMessageDialog::class.java), "Your new offer has been activated")
        // Options that depend on none and have type Option are filtered down, and after activation
        // only id 3 is left.
        assertEquals(listOf(3), Offers.options().filter { it.dependantOptionIds.isNullOrEmpty() && it.type == "Option" }.map { it.id })
    }

    @Test
    fun aDebtLeadsToTheTopUp() {
        val (activity, _) = Offers.signedIn("3337654321", "Secret123!")
        val screen = offers(activity)
        Account.showing(screen, "Cyla 100")
        val list = screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // On this account no activation sheet opens; the click leads straight to the result
        // dialog.
        Account.click(Offers.row(list, 0).findViewById(R.id.cvActivate))
        val dialog = Account.dialog(activity, ResultMessageDialog::class.java)
        Account.showing(dialog, "You have a debt")
        Account.click(dialog.requireView().findViewById(R.id.containerPositiveButton))
        // Drive.next returns the first resumed screen that is not the offers list, compared here
        // by class name.
        assertEquals("TopUpFragment", Drive.next(activity, screen).javaClass.simpleName)
    }
}
