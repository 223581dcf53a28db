/*
 * Success-dialog action that resets navigation to biometricStore's retry screen.
 */
package app.confirmpassword

class ResetPasswordCallback(private val fragment: ConfirmPasswordFragment) : () -> Unit {
    override fun invoke() {
        val createRetry = fragment.biometricStore.createRetry()
        fragment.sessionStore.resetTo(createRetry)
    }
}
