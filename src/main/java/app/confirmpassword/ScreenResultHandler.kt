/*
 * Bottom-sheet result handler that ConfirmStateObserver passes for the Loading state. It turns the
 * user's choice into a sessionStore navigation call.
 */
package app.confirmpassword

import app.bottomsheet.BottomSheetResult
import app.factory.FragmentFactory
import app.login.state.FlowOrigin

class ScreenResultHandler(private val fragment: ConfirmPasswordFragment) : (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit {
    override fun invoke(factory: FragmentFactory, choice: BottomSheetResult.BottomSheetChoice) {
        // Any choice other than Yes or No does nothing.
        when (choice) {
            BottomSheetResult.BottomSheetChoice.Yes -> {
                // Yes starts the create flow tagged as coming from login; No moves on
                // to biometricStore's next screen instead.
                val createRetry = fragment.biometricStore.createScreen(FlowOrigin.CreateFromLogin)
                fragment.sessionStore.forward(createRetry)
            }
            BottomSheetResult.BottomSheetChoice.No -> {
                // nextScreen is read at the moment of the choice, not when the handler is built.
                val createRetry = fragment.biometricStore.nextScreen
                fragment.sessionStore.replaceWith(createRetry)
            }
            else -> {}
        }
    }
}
