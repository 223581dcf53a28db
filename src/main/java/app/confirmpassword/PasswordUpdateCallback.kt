/*
 * Success-dialog action that replaces the current screen with biometricStore's result built from
 * null.
 */
package app.confirmpassword

class PasswordUpdateCallback(private val fragment: ConfirmPasswordFragment) : () -> Unit {
    override fun invoke() {
        val createRetry = fragment.biometricStore.createResult(null)
        fragment.sessionStore.replaceWith(createRetry)
    }
}
