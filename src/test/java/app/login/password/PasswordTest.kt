/*
 * Drives the password step of sign-in against the backend started in setUp and closed in tearDown,
 * so each test begins from a fresh backend. Every test reaches the screen through passwordScreen,
 * and the number it submits decides the case: one number serves both the right and the wrong
 * password tests, and two others serve the locked and forgotten cases. The outcome is then read
 * from a bottom sheet, the error view or the next screen reached.
 */
package app.login.password

import android.widget.TextView
import app.login.Account
import app.login.LoginBottomSheetFragment
import app.main.MainFragment
import app.otp.viewmodel.EnterOtpFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The password screen logs in, counts wrong attempts, sends a locked account and "forgot"
// to a new code.
@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /**
     * Returns the activity along with the screen because later steps look up dialogs and the next
     * screen on the activity, not on the fragment.
     */
    private fun passwordScreen(number: String): Pair<MainActivity, PasswordFragment> {
        val activity = Account.submitNumber(number)
        return activity to AppDriver.waitForScreen(activity, PasswordFragment::class.java)
    }

    @Test
    fun rightPasswordOffersPasscodeThenMain() {
        val (activity, screen) = passwordScreen("3331234567")
        Account.logIn(screen, "Cyla2024!")
        val sheet = Account.dialog(activity, LoginBottomSheetFragment::class.java)
        // The passcode offer text is checked first; pressing the sheet's negative button must
        // still lead on to MainFragment.
        Account.showing(sheet, activity.getString(R.string.bottom_sheet_log_in_by_passcode_text))
        Account.click(sheet, R.id.cvNegative)
        AppDriver.waitForScreen(activity, MainFragment::class.java)
    }

    @Test
    fun wrongPasswordShowsAttemptsLeft() {
        val (activity, screen) = passwordScreen("3331234567")
        Account.logIn(screen, "Wrong2024!")
        // getQuantityString takes 4 twice, once to pick the plural form and once as the format
        // argument, so a first wrong password is expected to report 4 attempts left.
        val expected = activity.resources.getQuantityString(R.plurals.password_error_text, 4, 4)
        Account.showing(screen, expected)
        // Also reads tvError itself, so the message must be in that view and not just somewhere on
        // the screen.
        assertEquals(expected, screen.requireView().findViewById<TextView>(R.id.tvError).text.toString())
    }

    @Test
    fun lockedAccountShowsResetSheetThatSendsCode() {
        val (activity, screen) = passwordScreen("3335550000")
        Account.logIn(screen, "Locked123!")
        val sheet = Account.dialog(activity, LoginBottomSheetFragment::class.java)
        Account.showing(sheet, activity.getString(R.string.bottom_sheet_reset_password_text))
        Account.click(sheet, R.id.cvNegative)
        AppDriver.waitForScreen(activity, EnterOtpFragment::class.java)
    }

    @Test
    fun forgotLinkAsksThenSendsCode() {
        val (activity, screen) = passwordScreen("3337654321")
        // The reset link is the view with id tvHideShow; its text is checked before the click so a
        // wrong view fails here first.
        val link = screen.requireView().findViewById<TextView>(R.id.tvHideShow)
        assertEquals(activity.getString(R.string.login_reset_text), link.text.toString())
        Account.click(link)
        val sheet = Account.dialog(activity, LoginBottomSheetFragment::class.java)
        Account.showing(sheet, activity.getString(R.string.bottom_sheet_want_to_reset_password_text))
        Account.click(sheet, R.id.cvPositive)
        AppDriver.waitForScreen(activity, EnterOtpFragment::class.java)
    }
}
