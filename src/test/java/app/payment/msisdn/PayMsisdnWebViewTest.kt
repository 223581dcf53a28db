/*
 * Every test keeps a number through keepNumberSheet, which leads to the invoice page, and then
 * loads a URL into its web view to act out a payment outcome. The paid case first marks the
 * payments as paid on the backend and loads the redirect built from the page URL; the unpaid case
 * loads the same redirect without that step. Each outcome is read from the result dialog and the
 * screen reached, and the paid case also checks the browser page opened and order 1002 on the
 * backend.
 */
package app.payment.msisdn

import app.actions.Constants
import app.activation2.ActivationStatus
import app.login.Account
import app.resultmessage.ResultMessageDialog
import app.syneto.EnterMsisdnFragment
import app.telrorex.keepNumberSheet
import app.zalvilia.ZalviLiaInfoFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import topup.Drive

// The number's invoice page; paid, it leads on to the identity check; not paid, back or out
// of time, each shows its outcome.
@RunWith(RobolectricTestRunner::class)
class PayMsisdnWebViewTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /** Keeping the chosen number opens its invoice page. */
    private fun invoicePage(): Pair<MainActivity, PayMsisdnWebViewFragment> {
        val (activity, sheet) = keepNumberSheet()
        Account.click(sheet, R.id.tvPositive)
        // Returns the activity too, because dialogs and later screens are found through it.
        return activity to AppDriver.waitForScreen(activity, PayMsisdnWebViewFragment::class.java)
    }

    @Test
    fun aPaidNumberStartsTheIdentityCheckInTheBrowser() {
        val (activity, page) = invoicePage()
        // Set before the redirect is loaded; the unpaid test loads the same redirect without this
        // call.
        backend.setPaymentsPaid(true)
        Drive.load(page.binding!!.webView, Drive.redirect(page.parameters.url))
        val dialog = Account.dialog(activity, ResultMessageDialog::class.java)
        Account.showing(dialog, "Your number is paid")
        Account.click(dialog, R.id.containerPositiveButton)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        // The browser must be on the identity check page for order 1002 under the app's base URL,
        // and the order must now hold the kept number with status WaitingKYCStartByCustomer.
        assertEquals(Constants.BASE_URL + "kyc/page?order_id=1002", Drive.browserPage())
        val order = Drive.order("TSTCYL80A01H501X", 1002)
        assertEquals("3519999999", order.msisdn)
        assertEquals(ActivationStatus.WaitingKYCStartByCustomer, order.statusId)
    }

    @Test
    fun anUnpaidNumberOffersToTryAgainOrComeBackLater() {
        val (activity, page) = invoicePage()
        Drive.load(page.binding!!.webView, Drive.redirect(page.parameters.url))
        val dialog = Account.dialog(activity, ResultMessageDialog::class.java)
        Account.showing(dialog, "Payment failed")
        Account.showing(dialog, "Try again")
        // The negative button leads to EnterMsisdnFragment, the same screen the paid case reaches.
        Account.click(dialog, R.id.containerNegativeButton)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
    }

    @Test
    fun backOnTheInvoiceReturnsToTheSteps() {
        val (activity, page) = invoicePage()
        // A fixed back address, loaded instead of a redirect, returns to ZalviLiaInfoFragment with
        // no dialog.
        Drive.load(page.binding!!.webView, "http://www.typeback.it/")
        AppDriver.waitForScreen(activity, ZalviLiaInfoFragment::class.java)
    }

    @Test
    fun aTimeoutSaysThePaymentWasNotMade() {
        val (activity, page) = invoicePage()
        // The timeout outcome is asked for by adding type=timeout to the invoice URL.
        Drive.load(page.binding!!.webView, page.parameters.url + "&type=timeout")
        val dialog = Account.dialog(activity, ResultMessageDialog::class.java)
        Account.showing(dialog, "The payment was not completed in time")
        Account.click(dialog, R.id.containerNegativeButton)
        AppDriver.waitForScreen(activity, ZalviLiaInfoFragment::class.java)
    }
}
