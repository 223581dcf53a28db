package app.topup.entertopup

import android.widget.EditText
import app.login.Account
import app.main.MainFragment
import app.payment2.PayWebViewFragment
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import topup.Drive

// An amount in range asks the backend for the card payment form and opens the payment page;
// the provider's answer (success, cancel, failure) shows its outcome and goes on.
@RunWith(RobolectricTestRunner::class)
class EnterTopUpAmountTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /** The amount screen as a suggestion opens it, with the amount typed over it, and Pay. */
    private fun pay(amount: String): Pair<MainActivity, EnterTopUpAmountFragment> {
        val activity = Account.signedIn()
        Account.main(activity)
        val screen = Drive.open(activity, Drive.routes.paymentScreen(20), EnterTopUpAmountFragment::class.java)
        val field = screen.requireView().findViewById<EditText>(R.id.etAmount)
        field.text.clear()
        Account.type(field, amount)
        Account.click(screen, R.id.tvPay)
        return activity to screen
    }

    /** The payment page the form opens, after the provider sent the browser to `outcome`. */
    private fun answer(activity: MainActivity, outcome: (PayWebViewFragment) -> String): PayWebViewFragment {
        val page = AppDriver.waitForScreen(activity, PayWebViewFragment::class.java)
        Drive.load(page.binding.webView, outcome(page))
        return page
    }

    @Test
    fun aPaidPaymentCreditsTheBalanceAndThanksTheUser() {
        val (activity, _) = pay("25")
        backend.setPaymentsPaid(true)
        answer(activity) { Drive.redirect(it.viewModel.parameters.url, it.viewModel.parameters.postObject) }
        val dialog = Account.dialog(activity, ResultMessageDialog::class.java)
        Account.showing(dialog, "Payment successful")
        Account.click(dialog, R.id.containerPositiveButton)
        AppDriver.waitForScreen(activity, MainFragment::class.java)
        assertEquals(37.5, Drive.balance(), 0.001)
    }

    @Test
    fun aDeclinedPaymentSaysSoAndGoesBackToTheAmount() {
        val (activity, _) = pay("25")
        answer(activity) { Drive.redirect(it.viewModel.parameters.url, it.viewModel.parameters.postObject) }
        val dialog = Account.dialog(activity, ResultMessageDialog::class.java)
        Account.showing(dialog, "Payment failed")
        Account.click(dialog, R.id.containerPositiveButton)
        AppDriver.waitForScreen(activity, EnterTopUpAmountFragment::class.java)
        assertEquals(12.5, Drive.balance(), 0.001)
    }

    @Test
    fun aCancelledPaymentGoesBackToTheAmount() {
        val (activity, _) = pay("25")
        answer(activity) { it.viewModel.parameters.cancelUrl }
        AppDriver.waitForScreen(activity, EnterTopUpAmountFragment::class.java)
    }

    // The rule: only 10 to 100 € are sent; anything else shows the range and stays.
    @Test
    fun anAmountOutOfRangeShowsTheRangeAndSendsNothing() {
        val (activity, screen) = pay("5")
        assertEquals("Enter an amount from 10 to 100 €", ShadowToast.getTextOfLatestToast())
        AppDriver.idle(1_000)
        assertEquals(screen, AppDriver.screen(activity))
        assertEquals(12.5, Drive.balance(), 0.001)
    }
}
