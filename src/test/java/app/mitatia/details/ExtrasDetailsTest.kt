/*
 * Both tests reach the same details screen through extraDetails, which opens the offer from the
 * start route, taps the first row of its add-ons and services list and waits for the renewal text.
 * Deletion passes through two bottom sheets in order, the proposition sheet and then the units
 * choice, and ends with backend option 10 marked Cancelled. Restart confirms one option sheet,
 * then checks the charged balance and option 10's refilled data.
 */
package app.mitatia.details

import app.home.Offers
import app.login.Account
import app.login.state.SubscriptionStatus
import app.offerdetails.OfferDetailsFragment
import app.resultmessage.ResultMessageDialog
import app.ui.sheet.ActionWithOptionBottomSheet
import app.ui.sheet.DeleteExtraPropositionBottomSheet
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

// An extra's tile on the offer opens its details; delete goes through the proposition and
// the units sheets and, keeping the units left, cancels the extra on the backend; restart renews it
// now, charged, with its units refilled.
@RunWith(RobolectricTestRunner::class)
class ExtrasDetailsTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /** The first extra of the offer, opened from its tile. */
    private fun extraDetails(): Pair<MainActivity, ExtrasDetailsFragment> {
        val (activity, _) = Offers.signedIn()
        val offer = Drive.open(activity, Drive.routes.start(), OfferDetailsFragment::class.java)
        Account.showing(offer, "Cyla 100")
        // Row 0 of rvAddOnsAndServices is the extra whose details open; both tests rely on it
        // being option 10.
        Account.click(Offers.row(offer.binding!!.rvAddOnsAndServices, 0))
        val details = AppDriver.waitForScreen(activity, ExtrasDetailsFragment::class.java)
        // Waiting for the renews-on text makes sure the details are loaded before a test clicks.
        Account.showing(details, "renews on")
        return activity to details
    }

    @Test
    fun anExtraIsDeletedKeepingItsUnits() {
        val (activity, details) = extraDetails()
        Account.click(details, R.id.tvDelete)
        // The units sheet appears only after the proposition sheet's positive button, so the two
        // dialogs are taken in that order.
        Account.click(Account.dialog(activity, DeleteExtraPropositionBottomSheet::class.java), R.id.cvPositive)
        val units = Account.dialog(activity, ActionWithOptionBottomSheet::class.java)
        Account.showing(units, "Keep the units left")
        Account.click(units, R.id.cvPositive)
        Account.showing(Account.dialog(activity, ResultMessageDialog::class.java), "Deleted successfully")
        assertEquals(SubscriptionStatus.Cancelled, Offers.options().single { it.id == 10 }.statusId)
    }

    @Test
    fun restartingAnActiveExtraRenewsItNow() {
        val (activity, details) = extraDetails()
        Account.showing(details, "Renew now")
        Account.click(details, R.id.tvRestart)
        Account.click(Account.dialog(activity, ActionWithOptionBottomSheet::class.java), R.id.cvPositive)
        Account.showing(Account.dialog(activity, ResultMessageDialog::class.java), "Activated successfully")
        // Balance and data are read from the backend after the dialog: the charge must leave 7.51
        // within 0.001, and option 10's data must be exactly 10.0.
        assertEquals(7.51, Drive.balance(), 0.001)
        assertEquals(10.0, Offers.options().single { it.id == 10 }.dataLeft, 0.0)
    }
}
