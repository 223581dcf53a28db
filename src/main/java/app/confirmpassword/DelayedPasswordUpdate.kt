/*
 * After a one-second pause, re-enables the password field and shows the success dialog, whose
 * callback replaces the screen with a result built from null.
 */
package app.confirmpassword

import com.selralin.cylatix.R
import kotlinx.coroutines.delay

class DelayedPasswordUpdate(private val fragment: ConfirmPasswordFragment) {
    suspend operator fun invoke() {
        delay(1000)

        fragment.binding
            .etNewPassword.isEnabled = true

        try {
            ConfirmPasswordFragment.showSuccessDialog(
                fragment,
                PasswordUpdateCallback(fragment)
            )
        } catch (ex: IllegalStateException) {
            // If showing the dialog throws IllegalStateException, a toast takes its place and the
            // same replaceWith call runs at once.
            fragment.showToast(
                fragment.dataStore
                    .getString(R.string.confirm_password_updated_text)
            )
            fragment.sessionStore.replaceWith(
                fragment.biometricStore.createResult(null)
            )
        }
    }
}
