/*
 * Routes a pending order to its order screen from the phone-number screen and checks how the
 * identity check starts. Success shows up as the browser page the app started and the order's
 * status read back through Drive.order. One test stops the backend kept from setUp so the start
 * fails for lack of connection. It calls AppDriver.backend() again before the retry.
 */
package ui.zalvilia.kyc

import app.actions.Constants
import app.activation2.ActivationStatus
import app.login.Account
import app.syneto.EnterMsisdnFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse.PendingOrders
import com.selralin.cylatix.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import topup.Drive

// An order waiting for its identity check starts it; the check's page opens in the browser;
// a failure shows its panel, with a retry when the network failed.
@RunWith(RobolectricTestRunner::class)
class KycVerificationTest {
    /**
     * Kept so a test can stop the backend mid-run.
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /** The seed order waiting for KYC without a TocToc id. */
    private fun waitingOrder(): PendingOrders = Drive.order("TSTKYS91D13L219W", 1006)

    private fun open(order: PendingOrders): MainActivity {
        // Starts from the phone-number screen, which each flow here returns to when it ends.
        val (activity, _) = Account.phoneNumberScreen()
        Drive.router.forward(Drive.routes.orderScreen(order))
        return activity
    }

    @Test
    fun startsKycAndOpensItsPageInTheBrowser() {
        val activity = open(waitingOrder())
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        assertEquals(Constants.BASE_URL + "kyc/page?order_id=1006", Drive.browserPage())
        // After the start, the backend holds order 1006 as WaitingKYCStartByCustomer.
        assertEquals(ActivationStatus.WaitingKYCStartByCustomer, Drive.order("TSTKYS91D13L219W", 1006).statusId)
    }

    @Test
    fun aRefusedStartShowsTheErrorWithOk() {
        // The copy changes the order only on the client side: order 1001 with one id cleared and
        // status WaitingKYCStart. The start request for it ends in the generic error panel.
        val activity = open(Drive.order("TSTCYL80A01H501X", 1001).copy(tocTocId = null, statusId = ActivationStatus.WaitingKYCStart))
        val screen = AppDriver.waitForScreen(activity, KycVerificationFragment::class.java)
        Account.showing(screen, "Something went wrong. Please try again later.")
        Account.click(screen, R.id.failureOk)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
    }

    @Test
    fun noAnswerShowsTheRetryWhichStartsKycAgain() {
        val order = waitingOrder()
        val (activity, _) = Account.phoneNumberScreen()
        // Stopped once the phone-number screen is up but before routing, so the start request is
        // the call that fails.
        backend.stop()
        Drive.router.forward(Drive.routes.orderScreen(order))
        val screen = AppDriver.waitForScreen(activity, KycVerificationFragment::class.java)
        Account.showing(screen, "No connection. Check your network and try again.")
        Account.showing(screen, "Try again")
        // A backend is started again before the retry, so the same failureOk button, labelled Try
        // again here, starts KYC and reaches the browser page.
        AppDriver.backend()
        Account.click(screen, R.id.failureOk)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        assertEquals(Constants.BASE_URL + "kyc/page?order_id=1006", Drive.browserPage())
    }
}
