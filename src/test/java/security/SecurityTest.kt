/*
 * Reaches the security settings through the settings screen and checks where each entry leads. The
 * account is either signed in without a passcode or unlocked with 1357. securityScreen returns
 * only after the view model has published a state, so clicks and visibility checks hit a bound
 * screen. Passcode and credential changes are then read back from the repository, with waits
 * wherever they are written on a background thread.
 */
package security

import android.view.View
import android.widget.CompoundButton
import app.bottomsheet2.ChangePasswordBottomSheet
import app.bottomsheet2.DeleteAccountBottomSheet
import app.bottomsheet2.EnableBiometryBottomSheet
import app.login.Account
import app.login.settings
import app.login.unlocked
import app.otp.viewmodel.EnterOtpFragment
import app.passcode.BiometryPropositionBottomSheetFragment
import app.passcode.DeletePasscodeBottomSheetFragment
import app.resultmessage.ResultMessageDialog
import app.syneto.EnterMsisdnFragment
import com.selralin.cylatix.AppDriver
import com.selralin.cylatix.R
import com.selralin.cylatix.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import passcode.PasscodeFragment

// Security settings: change password, passcode create/change/delete, biometry, delete account.
@RunWith(RobolectricTestRunner::class)
class SecurityTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /**
     * The default argument signs in without a passcode. The delete and biometry-switch tests pass
     * Account.unlocked(...) instead to start with one.
     */
    private fun securityScreen(start: MainActivity = Account.signedIn()): Pair<MainActivity, SecurityFragment> {
        val (activity, settings) = Account.settings(start)
        Account.click(settings, R.id.tvSecuritySettings)
        val screen = AppDriver.waitForScreen(activity, SecurityFragment::class.java)
        // Every waitFor here pairs with a value or takeIf, returning once its block yields
        // non-null, so this waits for the first uiState.
        AppDriver.waitFor { screen.viewModel.uiState.value }
        return activity to screen
    }

    /** Robolectric's device has biometry: a new passcode is followed by the biometry proposal. */
    private fun declineBiometry(activity: MainActivity) =
        Account.click(Account.dialog(activity, BiometryPropositionBottomSheetFragment::class.java), R.id.cvNegative)

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a
     * hidden parent also reads as not shown.
     */
    private fun shown(screen: SecurityFragment, id: Int) = screen.requireView().findViewById<View>(id).isShown

    @Test
    fun changePasswordAsksThenSendsACode() {
        val (activity, screen) = securityScreen()
        Account.click(screen, R.id.tvChangePassword)
        Account.click(Account.dialog(activity, ChangePasswordBottomSheet::class.java), R.id.cvPositive)
        AppDriver.waitForScreen(activity, EnterOtpFragment::class.java)
    }

    @Test
    fun passcodeIsCreatedThenChanged() {
        // Without a passcode, the create entry is the one offered.
        val (activity, screen) = securityScreen()
        Account.click(screen, R.id.tvCreatePasscode)
        val create = AppDriver.waitForScreen(activity, PasscodeFragment::class.java)
        Account.typePasscode(create, "2468")
        Account.typePasscode(create, "2468")
        declineBiometry(activity)
        val back = AppDriver.waitForScreen(activity, SecurityFragment::class.java)
        // After creation, the screen swaps the create entry for the change entry. Both conditions
        // sit in one wait so a half-updated screen does not pass.
        AppDriver.waitFor { back.takeIf { shown(it, R.id.tvChangePasscode) && !shown(it, R.id.tvCreatePasscode) } }
        Account.click(back, R.id.tvChangePasscode)
        val change = AppDriver.waitForScreen(activity, PasscodeFragment::class.java)
        // Changing asks for the current code 2468 first, then a new code and its confirmation. It
        // ends on the main screen, not back on security settings.
        Account.showing(change, activity.getString(R.string.pin_code_enter_your_pin_text))
        Account.typePasscode(change, "2468")
        Account.showing(change, activity.getString(R.string.pin_code_enter_new_pin_text))
        Account.typePasscode(change, "1357")
        Account.typePasscode(change, "1357")
        declineBiometry(activity)
        Account.main(activity)
        // The repository then holds 1357, not 2468.
        assertEquals("1357", runBlocking { Account.repository.getPasscode() })
    }

    @Test
    fun passcodeIsDeleted() {
        val (activity, screen) = securityScreen(Account.unlocked("1357"))
        Account.click(screen, R.id.tvDeletePasscode)
        // Confirming the sheet shows a result dialog. By then the code is already gone, checked
        // without a wait, while the create entry's return is waited for.
        Account.click(Account.dialog(activity, DeletePasscodeBottomSheetFragment::class.java), R.id.cvPositive)
        val done = Account.dialog(activity, ResultMessageDialog::class.java)
        Account.showing(done, activity.getString(R.string.security_entry_delete_passcode_result_text))
        assertNull(runBlocking { Account.repository.getPasscode() })
        AppDriver.waitFor { screen.takeIf { shown(it, R.id.tvCreatePasscode) } }
    }

    @Test
    fun biometryWithoutPasscodeAsksToCreateOne() {
        val (activity, screen) = securityScreen()
        // Without a passcode, the switch first asks through a sheet, and accepting it opens
        // passcode creation.
        Account.click(screen, R.id.swBiometry)
        Account.click(Account.dialog(activity, EnableBiometryBottomSheet::class.java), R.id.cvPositive)
        AppDriver.waitForScreen(activity, PasscodeFragment::class.java)
        // The setting is read back through isLoggedIn here and in the next test. It stays false
        // because nothing is stored before a passcode exists.
        assertFalse(runBlocking { Account.repository.isLoggedIn() })
    }

    @Test
    fun biometrySwitchesWithAPasscode() {
        val (_, screen) = securityScreen(Account.unlocked("1357"))
        val switch = screen.requireView().findViewById<CompoundButton>(R.id.biometricSwitch)
        // With a passcode the switch toggles directly, with no sheet, and its checked state
        // changes before the stored value does.
        Account.click(screen, R.id.swBiometry)
        assertTrue(switch.isChecked)
        // The setting is stored on a background thread.
        AppDriver.waitFor { Unit.takeIf { runBlocking { Account.repository.isLoggedIn() } } }
    }

    @Test
    fun deleteAccountAsksDeletesAndGoesToTheStart() {
        val (activity, screen) = securityScreen()
        Account.click(screen, R.id.tvDeleteAccount)
        Account.click(Account.dialog(activity, DeleteAccountBottomSheet::class.java), R.id.cvPositive)
        val done = Account.dialog(activity, ResultMessageDialog::class.java)
        Account.showing(done, activity.getString(R.string.security_delete_account_success_title))
        // Only the result dialog's button leaves for the number entry.
        Account.click(done, R.id.containerPositiveButton)
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        // The stored credentials are cleared on a background thread.
        AppDriver.waitFor { Unit.takeIf { runBlocking { Account.repository.getEmail() } == null } }
    }
}
