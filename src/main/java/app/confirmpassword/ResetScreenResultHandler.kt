/*
 * Bottom-sheet result handler that ConfirmStateObserver passes for the Success state. It turns the
 * user's choice into a sessionStore navigation call.
 */
package app.confirmpassword

import app.bottomsheet.BottomSheetResult
import app.factory.FragmentFactory
import app.login.state.FlowOrigin

class ResetScreenResultHandler(private val fragment: ConfirmPasswordFragment) : (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit {
    override fun invoke(factory: FragmentFactory, choice: BottomSheetResult.BottomSheetChoice) {
        // Any choice other than Yes or No falls to the empty else branch and does nothing.
        when (choice) {
            // Yes matches ScreenResultHandler; only No differs, showing the success
            // dialog whose callback resets to the retry screen.
            BottomSheetResult.BottomSheetChoice.Yes -> {
                val createRetry = fragment.biometricStore.createScreen(FlowOrigin.CreateFromLogin)
                fragment.sessionStore.forward(createRetry)
            }
            BottomSheetResult.BottomSheetChoice.No -> {
                ConfirmPasswordFragment.showSuccessDialog(
                    fragment,
                    ResetPasswordCallback(fragment)
                )
            }
            else -> {}
        }
    }
}
