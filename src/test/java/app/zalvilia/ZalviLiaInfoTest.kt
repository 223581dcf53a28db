package app.zalvilia

import android.view.View
import app.actions.Constants
import app.activation2.ActivationStatus
import app.login.Account
import app.simcard.SimCardNumberFragment
import app.syneto.EnterMsisdnFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse.PendingOrders
import com.selralin.cylatix.ui.activity.MainActivity
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import topup.Drive

/** The activation steps of an order, opened as the fiscal code screen or the order list opens them. */
fun steps(order: PendingOrders): Pair<MainActivity, ZalviLiaInfoFragment> {
    val (activity, _) = Account.phoneNumberScreen()
    return activity to Drive.open(activity, Drive.routes.toZalviLia(order), ZalviLiaInfoFragment::class.java)
}

// The order's status decides its next step: the SIM number, the identity check, the payment
// of its number, the review, or the login of an activated line.
@RunWith(RobolectricTestRunner::class)
class ZalviLiaInfoTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun anOrderToStartShowsItsStepsAndStartAsksTheSimNumber() {
        val (activity, screen) = steps(Drive.order("TSTCYL80A01H501X", 1001))
        Account.showing(screen, "Enter the number of your SIM card")
        Account.showing(screen, "Pay the activation: 9,99 €")
        Account.showing(screen, "Your SIM is activated")
        Account.click(screen, R.id.tvSelectOffer)
        val sim = AppDriver.waitForScreen(activity, SimCardNumberFragment::class.java)
        Account.showing(sim, "Enter the 19-digit number of the SIM card for Cyla 100")
    }

    // The rule, one branch a test: waiting for the identity check, the button opens its page in the browser.
    @Test
    fun anOrderWaitingForKycOpensItsIdentityCheck() {
        val (activity, screen) = steps(Drive.order("TSTKYC90C12L219Z", 1004))
        Account.showing(screen, "Verify your identity")
        Account.click(screen, R.id.tvSelectOffer)
        val page = Drive.browserPage()!!
        assertEquals(Constants.TOC_TOC_URL + "TT-1004", page)
        assertTrue("Identity check stand-in for order 1004" in URL(page).readText())
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
    }

    @Test
    fun anOrderUnderReviewOnlyGoesBack() {
        val order = Drive.order("TSTKYC90C12L219Z", 1004).copy(statusId = ActivationStatus.PendingKycCompletedSuccessfully)
        val (activity, screen) = steps(order)
        Account.showing(screen, "Your order is under review")
        assertFalse(screen.requireView().findViewById<View>(R.id.tvStep1).isShown)
        Account.click(screen, R.id.tvSelectOffer)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
    }

    @Test
    fun anAcceptedOrderGoesOnToLogInWithItsNumber() {
        val order = Drive.order("TSTKYC90C12L219Z", 1004).copy(statusId = ActivationStatus.AcceptedKycCompletedSuccessfully)
        // The steps screen leaves for the login as soon as the status loads, so it is not waited for.
        val (activity, first) = Account.phoneNumberScreen()
        Drive.router.forward(Drive.routes.toZalviLia(order))
        val login = AppDriver.waitFor { AppDriver.screen(activity)?.takeIf { it is EnterMsisdnFragment && it !== first && it.isResumed } }
        assertEquals("3510000020", login.requireView().findViewById<android.widget.EditText>(R.id.etUsername).text.toString())
    }
}
