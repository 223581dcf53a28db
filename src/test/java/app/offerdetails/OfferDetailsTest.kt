/*
 * Both tests open the offer details from the start route after sign-in and act on option 1 through
 * the LorvoBexBottomSheet confirmation. The delete test first checks the layout, with at least
 * three unit rows, exactly two extras and a visible delete link, then confirms and reads option
 * 1's status from the backend. The renew test confirms the renewal and reads the balance and
 * option 1's data back from the backend.
 */
package app.offerdetails

import android.view.View
import app.home.Offers
import app.login.Account
import app.login.state.SubscriptionStatus
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import lorvobex.LorvoBexBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

// The current offer with its rows and extras; delete goes through the confirmation sheet
// and, keeping the units left, cancels the offer on the backend (it stays until its end date);
// renew now charges the offer again and refills its units.
@RunWith(RobolectricTestRunner::class)
class OfferDetailsTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun deletingTheOfferKeepingItsUnitsCancelsIt() {
        val (activity, _) = Offers.signedIn()
        val details = Drive.open(activity, Drive.routes.start(), OfferDetailsFragment::class.java)
        Account.showing(details, "Cyla 100")
        val binding = details.binding!!
        // The unit rows have only a lower bound, while the extras list must hold exactly two rows.
        assertTrue(binding.rvTariffDataUnits.adapter!!.itemCount >= 3)
        assertEquals(2, binding.rvAddOnsAndServices.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.tvDeleteOffer.visibility)

        Account.click(binding.tvDeleteOffer)
        val sheet = Account.dialog(activity, LorvoBexBottomSheet::class.java)
        Account.showing(sheet, "Do you want to delete your offer?")
        Account.click(sheet, R.id.cvPositive)
        // Only part of the result text is matched, the part saying the units remain.
        Account.showing(Account.dialog(activity, ResultMessageDialog::class.java), "its units stay")
        assertEquals(SubscriptionStatus.Cancelled, Offers.options().single { it.id == 1 }.statusId)
    }

    @Test
    fun renewingTheOfferNowChargesItAndRefillsItsUnits() {
        val (activity, _) = Offers.signedIn()
        val details = Drive.open(activity, Drive.routes.start(), OfferDetailsFragment::class.java)
        Account.showing(details, "Renew offer now")
        Account.click(details.binding!!.tvRestartOffer)
        Account.click(Account.dialog(activity, LorvoBexBottomSheet::class.java), R.id.cvPositive)
        Account.showing(Account.dialog(activity, ResultMessageDialog::class.java), "Your offer has been renewed")
        // The balance must be 2.51 within 0.001 after the charge, and option 1's data must be back
        // at exactly 100.0.
        assertEquals(2.51, Drive.balance(), 0.001)
        assertEquals(100.0, Offers.options().single { it.id == 1 }.dataLeft, 0.0)
    }
}
