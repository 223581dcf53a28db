package app.createpassword

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.confirmpassword.ConfirmPasswordFragment
import app.login.Account
import app.login.password.PasswordFragment
import app.home.Offers
import app.main.MainFragment
import app.network.NetworkResponse
import app.otp.viewmodel.EnterOtpFragment
import app.passcode.BiometryPropositionBottomSheetFragment
import app.passcode.PasscodePropositionBottomSheetFragment
import app.resultmessage.ResultMessageDialog
import app.syneto.EnterMsisdnFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passcode.PasscodeFragment
import stubs.backend.BackendServer

// Create password (the rule checklist) and confirm password (mismatch, registration, recovery).
@RunWith(RobolectricTestRunner::class)
class NewPasswordTest {
    /**
     * Kept so the tests can read the code the backend issued to a number (lastOtp).
     */
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // Runs before every test, so each test's registrations and recoveries start from the
        // backend AppDriver hands out.
        backend = AppDriver.backend()
    }

    /**
     * Finishes the driver after each test, so no activity or state carries into the next one.
     */
    @After
    fun tearDown() = AppDriver.finish()

    /** From the phone number through the code to the new password; a known number goes by "forgot". */
    private fun createPasswordScreen(number: String): Pair<MainActivity, CreatePasswordFragment> {
        val activity = Account.submitNumber(number)
        // Only 3339990000 skips the password screen. Any other number first lands on
        // PasswordFragment. There the code taps tvHideShow and then the positive button of the
        // LoginBottomSheetFragment dialog that must then appear, and only after that waits for the
        // code screen.
        if (number != "3339990000") {
            val password = AppDriver.waitForScreen(activity, PasswordFragment::class.java)
            Account.click(password, R.id.tvHideShow)
            Account.click(Account.dialog(activity, app.login.LoginBottomSheetFragment::class.java), R.id.cvPositive)
        }
        val otp = AppDriver.waitForScreen(activity, EnterOtpFragment::class.java)
        // The code is taken from the backend for this number, so it is whichever code was issued
        // last.
        Account.enterOtp(otp, backend.lastOtp(number))
        return activity to AppDriver.waitForScreen(activity, CreatePasswordFragment::class.java)
    }

    /**
     * The confirm screen is reached only by typing on the create screen and tapping Continue. The
     * returned screen's own field uses the same id, etNewPassword.
     */
    private fun confirm(activity: MainActivity, screen: CreatePasswordFragment, password: String): ConfirmPasswordFragment {
        Account.type(screen.requireView().findViewById<EditText>(R.id.etNewPassword), password)
        Account.click(screen, R.id.tvContinue)
        return AppDriver.waitForScreen(activity, ConfirmPasswordFragment::class.java)
    }

    /** The same password typed on both screens and Continue tapped: the passcode offer follows. */
    private fun matched(number: String, password: String): MainActivity {
        val (activity, create) = createPasswordScreen(number)
        val screen = confirm(activity, create, password)
        // Same id as on the create screen, but this looks the field up in the confirm screen's
        // view.
        Account.type(screen.requireView().findViewById<EditText>(R.id.etNewPassword), password)
        Account.click(screen, R.id.tvContinue)
        return activity
    }

    private fun colorOf(rules: TextView, rule: String): Int {
        val text = rules.text as Spanned
        val start = text.toString().indexOf(rule)
        // Finds the rule's text in the checklist and takes the colour span over it. single() fails
        // the test unless exactly one ForegroundColorSpan overlaps that range.
        return text.getSpans(start, start + rule.length, ForegroundColorSpan::class.java).single().foregroundColor
    }

    @Test
    fun checklistFollowsTheTypedText() {
        val (activity, screen) = createPasswordScreen("3339990000")
        val view = screen.requireView()
        val field = view.findViewById<EditText>(R.id.etNewPassword)
        val rules = view.findViewById<TextView>(R.id.tvPasswordConditions)
        val met = activity.getColor(R.color.black)
        val unmet = activity.getColor(R.color.grayish3)
        // "abc" meets only the lowercase rule, so that rule turns black, uppercase and length stay
        // grayish3, and Continue is hidden.
        Account.type(field, "abc")
        assertEquals(met, colorOf(rules, activity.getString(R.string.create_password_condition_lowercase_text)))
        assertEquals(unmet, colorOf(rules, activity.getString(R.string.create_password_condition_uppercase_text)))
        assertEquals(unmet, colorOf(rules, activity.getString(R.string.create_password_condition_8_characters_text)))
        assertFalse(view.findViewById<View>(R.id.tvContinue).isShown)
        // type appends, so the field now holds "abcDEF1!". That is eight characters with
        // lowercase, uppercase, a digit and a symbol, so the checklist hides and Continue shows.
        Account.type(field, "DEF1!")
        assertFalse(rules.isShown)
        assertTrue(view.findViewById<View>(R.id.tvContinue).isShown)
    }

    @Test
    fun mismatchShowsTheErrorThenClears() {
        val (activity, create) = createPasswordScreen("3339990000")
        val screen = confirm(activity, create, "NewPass1!")
        // The confirm field gets a different password than the create field, so Continue must show
        // the mismatch error.
        Account.type(screen.requireView().findViewById<EditText>(R.id.etNewPassword), "NewPass2!")
        Account.click(screen, R.id.tvContinue)
        val error = screen.requireView().findViewById<TextView>(R.id.tvError)
        assertTrue(error.isShown)
        assertEquals(activity.getString(R.string.confirm_password_mismatch_text), error.text.toString())
        // After 1.5 s of driver time the error must be gone again.
        AppDriver.idle(1_500)
        assertFalse(error.isShown)
    }

    @Test
    fun matchRegistersTheNewLine() {
        val activity = matched("3339990000", "NewPass1!")
        Account.click(Account.dialog(activity, PasscodePropositionBottomSheetFragment::class.java), R.id.cvNegative)
        AppDriver.waitForScreen(activity, MainFragment::class.java)
        // Proves registration by logging in straight through the repository with the new password.
        assertTrue(runBlocking { Account.repository.login("3339990000", "NewPass1!") } is NetworkResponse.Success)
    }

    @Test
    fun recoveryWithAPasscodeSignsIn() {
        val activity = matched("3337654321", "Renewed1!")
        Account.click(Account.dialog(activity, PasscodePropositionBottomSheetFragment::class.java), R.id.cvPositive)
        val passcode = AppDriver.waitForScreen(activity, PasscodeFragment::class.java)
        // The four digits are typed twice, once on each pass of the passcode screen, before the
        // biometry offer.
        Account.typePasscode(passcode, "2580")
        Account.typePasscode(passcode, "2580")
        Account.click(Account.dialog(activity, BiometryPropositionBottomSheetFragment::class.java), R.id.cvNegative)
        // The home tab of the recovered seed line shows its debt reminder, which proves the
        // session was signed in.
        Account.showing(Offers.home(Account.main(activity)), "You have a debt for Cyla 200")
    }

    @Test
    fun matchRecoversAForgottenPassword() {
        val activity = matched("3337654321", "Renewed1!")
        Account.click(Account.dialog(activity, PasscodePropositionBottomSheetFragment::class.java), R.id.cvNegative)
        // After a recovery without a passcode, a result message leads back to the phone number
        // screen instead of home.
        Account.click(Account.dialog(activity, ResultMessageDialog::class.java), R.id.containerPositiveButton)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        assertTrue(runBlocking { Account.repository.login("3337654321", "Renewed1!") } is NetworkResponse.Success)
    }

    @Test
    fun aRefusedRecoveryShowsItsErrorWithoutTheLoader() {
        val (activity, create) = createPasswordScreen("3337654321")
        val screen = confirm(activity, create, "Renewed1!")
        // Another recovery uses the code up first, so the app's is refused.
        runBlocking { Account.repository.submitRegistration("3337654321", backend.lastOtp("3337654321"), "Other123!", "Other123!") }
        Account.type(screen.requireView().findViewById<EditText>(R.id.etNewPassword), "Renewed1!")
        Account.click(screen, R.id.tvContinue)
        // The refused request must end in a result dialog with the default error text.
        Account.showing(Account.dialog(activity, ResultMessageDialog::class.java), activity.getString(R.string.default_error_text))
        // The loader must be hidden again once the error is shown.
        assertFalse(activity.findViewById<View>(R.id.pbLoader).isShown)
    }
}
