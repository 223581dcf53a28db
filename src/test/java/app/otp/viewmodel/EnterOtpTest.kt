/*
 * Each test submits the same number, which leads to the code entry screen. The BackendServer
 * returned in setUp is kept so a test can read the code last sent to that number or stop the
 * backend. Timing checks call AppDriver.idle with a number of milliseconds between steps.
 */
package app.otp.viewmodel

import android.widget.TextView
import app.createpassword.CreatePasswordFragment
import app.login.Account
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

// The code sent by SMS leads to the new password; a wrong code shows its error; a new code
// only after the countdown.
@RunWith(RobolectricTestRunner::class)
class EnterOtpTest {
    private lateinit var backend: BackendServer
    private val number = "3339990000"

    @Before
    fun setUp() {
        backend = AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    private fun otpScreen(): Pair<MainActivity, EnterOtpFragment> {
        val activity = Account.submitNumber(number)
        return activity to AppDriver.waitForScreen(activity, EnterOtpFragment::class.java)
    }

    @Test
    fun rightCodeOpensCreatePassword() {
        val (activity, screen) = otpScreen()
        // The real code is read from the backend for this number, so the test does not depend on
        // which code was generated.
        Account.enterOtp(screen, backend.lastOtp(number))
        AppDriver.waitForScreen(activity, CreatePasswordFragment::class.java)
    }

    @Test
    fun wrongCodeShowsItsError() {
        val (activity, screen) = otpScreen()
        // Picks whichever of two six-digit codes differs from the sent one, so the entry is always
        // wrong.
        val wrong = if (backend.lastOtp(number) == "000000") "111111" else "000000"
        Account.enterOtp(screen, wrong)
        Account.showing(screen, activity.getString(R.string.enter_otp_wrong_code_text))
    }

    @Test
    fun newCodeOnlyAfterTheCountdown() {
        val (activity, screen) = otpScreen()
        val action = screen.requireView().findViewById<TextView>(R.id.tvAction)
        AppDriver.idle(1_000)
        assertFalse(action.isEnabled)
        // After 1000 ms the label must end with 59 and the short seconds unit; the assertion
        // message shows the actual text.
        assertTrue(action.text.toString(), action.text.toString().endsWith("59 ${activity.getString(R.string.enter_otp_resend_sms_timer_seconds_short)}"))
        // Another 60000 ms, 61 s in all, must enable the action and switch its label to the resend
        // text.
        AppDriver.idle(60_000)
        assertTrue(action.isEnabled)
        assertEquals(activity.getString(R.string.enter_otp_resend_sms_text), action.text.toString())
        Account.click(action)
        // The click must disable the action at once, before the backend has answered.
        assertFalse(action.isEnabled)
        // The countdown starts again once the backend has sent the new code.
        AppDriver.waitFor { action.text.toString().takeIf { it != activity.getString(R.string.enter_otp_resend_sms_text) } }
    }

    @Test
    fun aNewCodeThatCannotBeSentSaysSo() {
        val (activity, screen) = otpScreen()
        AppDriver.idle(60_000)
        // Stopping the backend after the countdown makes the resend request fail, and that failure
        // must open a result dialog.
        backend.stop()
        Account.click(screen.requireView().findViewById<TextView>(R.id.tvAction))
        Account.dialog(activity, ResultMessageDialog::class.java)
    }
}
