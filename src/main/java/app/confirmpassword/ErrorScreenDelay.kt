/*
 * Waits 1.5 seconds, then clears the password field out of the mismatch error state.
 */
package app.confirmpassword

import kotlinx.coroutines.delay

class ErrorScreenDelay(private val fragment: ConfirmPasswordFragment) {
    suspend operator fun invoke() {
        delay(1500)

        ConfirmPasswordFragment.clearPasswordField(fragment)
    }
}
