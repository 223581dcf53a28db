/*
 * Drives the passcode screen in Robolectric against the backend that setUp starts and tearDown
 * finishes. Each test reaches the screen through one of two helpers. createScreen logs in by
 * password and accepts the offer, which leads to creating a new passcode. applyScreen starts
 * signed in with 1234 already stored, which leads to entering it. The tests then type digits,
 * check the prompt text on screen and read the stored passcode back from the repository to see
 * whether it was saved, kept or cleared.
 */
package passcode

import app.login.Account
import app.login.LoginBottomSheetFragment
import app.login.password.PasswordFragment
import app.passcode.BiometryPropositionBottomSheetFragment
import app.passcode.ForgotPasscodeBottomSheetFragment
import app.passcode.LoginByPasswordBottomSheetFragment
import app.syneto.EnterMsisdnFragment
import android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt

// Create and confirm a passcode after login (mismatch, biometry proposal); enter it at the
// next start; three wrong entries, forgot, skip, logout.
@RunWith(RobolectricTestRunner::class)
class PasscodeTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /** Log in by password and accept the passcode offer. */
    private fun createScreen(): Pair<MainActivity, PasscodeFragment> {
        // Each step waits for the screen the previous one leads to, so the number and password
        // have to be ones the backend accepts, or waitForScreen never finds the password or
        // passcode screen.
        val activity = Account.submitNumber("3331234567")
        Account.logIn(AppDriver.waitForScreen(activity, PasswordFragment::class.java), "Cyla2024!")
        Account.click(Account.dialog(activity, LoginBottomSheetFragment::class.java), R.id.cvPositive)
        return activity to AppDriver.waitForScreen(activity, PasscodeFragment::class.java)
    }

    private fun applyScreen(): Pair<MainActivity, PasscodeFragment> {
        // Signing in with a stored passcode lands on the entry screen rather than the main screen.
        // The tests then type 1234 as the right code and 0000 as a wrong one.
        val activity = Account.signedIn(passcode = "1234")
        return activity to AppDriver.waitForScreen(activity, PasscodeFragment::class.java)
    }

    /**
     * Uses runBlocking so assertions see the repository's value at that moment; null means no
     * passcode is stored.
     */
    private fun stored() = runBlocking { Account.repository.getPasscode() }

    @Test
    fun createConfirmAndBiometryProposal() {
        val (activity, screen) = createScreen()
        Account.showing(screen, activity.getString(R.string.pin_code_enter_new_pin_text))
        Account.typePasscode(screen, "2580")
        Account.showing(screen, activity.getString(R.string.pin_code_confirm_new_pin_text))
        // 1111 differs from 2580, so confirmation fails: the mismatch text shows and stored() is
        // still null.
        Account.typePasscode(screen, "1111", settle = 300)
        Account.showing(screen, activity.getString(R.string.pin_code_wrong_confirm_passcode_text))
        assertNull(stored())
        // Idles a second before the retry, as the wrong-entry test also does between attempts.
        AppDriver.idle(1_000)
        // After the mismatch, a single entry of 2580 is accepted and saved. This shows the screen
        // went back to confirming the first code rather than asking for a new one.
        Account.typePasscode(screen, "2580")
        // Robolectric's device has biometry: the proposal sheet comes before the main screen.
        val sheet = Account.dialog(activity, BiometryPropositionBottomSheetFragment::class.java)
        Account.showing(sheet, activity.getString(R.string.pin_code_biometry_proposition_text))
        // Declining the proposal still keeps the passcode: stored() reads 2580 once the main
        // screen is up.
        Account.click(sheet, R.id.cvNegative)
        Account.main(activity)
        assertEquals("2580", stored())
    }

    /** Cancels the fingerprint prompt that the screen opened. */
    private fun cancelFingerprint() {
        // Waits until the shadow reports a current prompt, because
        // authenticateCurrentSessionWithError needs an open session to fail.
        AppDriver.waitFor { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BIOMETRIC_ERROR_USER_CANCELED, "cancel")
        AppDriver.idle(800)
    }

    @Test
    fun fingerprintOfferCancelledAfterLoginGoesToMain() {
        val (activity, screen) = createScreen()
        Account.typePasscode(screen, "2580")
        Account.typePasscode(screen, "2580")
        // Accepting the proposal opens the fingerprint prompt; cancelling it still ends on the
        // main screen.
        Account.click(Account.dialog(activity, BiometryPropositionBottomSheetFragment::class.java), R.id.cvPositive)
        cancelFingerprint()
        Account.main(activity)
    }

    @Test
    fun fingerprintCancelledAtTheStartStaysOnThePasscode() {
        // Notifications are switched on in the repository before the activity starts. Under that
        // setup the test expects a fingerprint prompt at start, and cancelling it must leave the
        // same fragment in place.
        runBlocking { Account.repository.setNotificationsEnabled(true) }
        val (activity, screen) = applyScreen()
        cancelFingerprint()
        assertEquals(screen, AppDriver.screen(activity))
        Account.typePasscode(screen, "1234")
        Account.main(activity)
    }

    @Test
    fun nextStartOpensWithThePasscode() {
        val (activity, screen) = applyScreen()
        Account.showing(screen, activity.getString(R.string.pin_code_enter_your_pin_text))
        Account.typePasscode(screen, "1234")
        Account.main(activity)
    }

    @Test
    fun threeWrongEntriesOfferLoginByPassword() {
        val (activity, screen) = applyScreen()
        // Counter trace: the first 0000 shows the text with 2 attempts left, and the second shows
        // the one-attempt text. The third shows no text but opens the login-by-password sheet, so
        // three attempts in all.
        Account.typePasscode(screen, "0000", settle = 500)
        Account.showing(screen, activity.getString(R.string.pin_code_wrong_passcode_text, "2"))
        AppDriver.idle(1_000)
        Account.typePasscode(screen, "0000", settle = 500)
        Account.showing(screen, activity.getString(R.string.pin_code_wrong_passcode_1_attempt_text))
        AppDriver.idle(1_000)
        Account.typePasscode(screen, "0000")
        // Even the negative button on that sheet ends at the number entry, with the stored
        // passcode cleared.
        Account.click(Account.dialog(activity, LoginByPasswordBottomSheetFragment::class.java), R.id.cvNegative)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        assertNull(stored())
    }

    @Test
    fun forgotPasscodeLeadsToTheLogin() {
        val (activity, screen) = applyScreen()
        // Confirming forgot both clears the passcode and leaves for the number entry.
        Account.click(screen, R.id.tvForgotPin)
        Account.click(Account.dialog(activity, ForgotPasscodeBottomSheetFragment::class.java), R.id.cvPositive)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        assertNull(stored())
    }

    @Test
    fun logoutLeavesForTheLogin() {
        val (activity, screen) = applyScreen()
        // Logout goes straight to the number entry, with no confirmation sheet in between.
        Account.click(screen, R.id.vgLogout)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
    }

    @Test
    fun skipGoesToMain() {
        val (activity, screen) = createScreen()
        // Skipping creation reaches the main screen without saving any passcode.
        Account.click(screen, R.id.tvSkip)
        Account.main(activity)
        assertNull(stored())
    }
}
