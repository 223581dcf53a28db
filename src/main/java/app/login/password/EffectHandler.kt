/*
 * Turns the user's answer on a bottom sheet into either navigation or a reset-code request. It
 * branches first on the sheet's policy flag and then on the choice. It acts only through the
 * wrapped PasswordFragment: its sessionStore navigates to screens that its biometricStore builds,
 * and its viewModel is asked for a reset code for its msisdn. The result of that request reaches
 * the screen through the view model's uiState, not through this handler.
 */
package app.login.password

import app.bottomsheet.BottomSheetResult
import app.bottomsheet.BottomSheetResult.BottomSheetChoice
import app.factory.FragmentFactory
import app.login.state.FlowOrigin
import app.login.state.PasswordPolicyFlag

/**
 * Implementing a two-argument function type lets an instance be passed directly wherever a
 * callback of that shape is expected.
 */
class EffectHandler(private val fragment: PasswordFragment) :
    (FragmentFactory, BottomSheetResult) -> Unit {
    override fun invoke(
        args: FragmentFactory,
        result: BottomSheetResult,
    ) {
        // A state other than the three handled below ends the call with no effect.
        when (result.state) {
            // Accepting the passcode offer opens the creation screen tagged as coming from login;
            // declining goes to the default screen.
            PasswordPolicyFlag.ENABLE_LOG_IN_BY_PASSCODE -> {
                when (result.choice) {
                    BottomSheetChoice.Yes, BottomSheetChoice.Ok -> {
                        fragment.sessionStore.navigate(
                            fragment.biometricStore.createScreen(FlowOrigin.CreateFromLogin)
                        )
                    }

                    BottomSheetChoice.No -> {
                        fragment.sessionStore.navigate(
                            fragment.biometricStore.defaultScreen()
                        )
                    }
                }
            }

            // The reset link offers a password reset; accepting
            // requests a reset code for the fragment's msisdn, and declining does nothing.
            PasswordPolicyFlag.RESET_PASSWORD -> {
                when (result.choice) {
                    BottomSheetChoice.Yes, BottomSheetChoice.Ok -> {
                        val phone = fragment.msisdn
                        fragment.viewModel.forgotPassword(phone)
                    }

                    BottomSheetChoice.No -> {
                    }
                }
            }

            // This is handled like the reset-link case: Yes and Ok both request a reset code for
            // the fragment's msisdn, and No leaves the screen as it is.
            PasswordPolicyFlag.HAVE_TO_RESET_PASSWORD -> {
                when (result.choice) {
                    BottomSheetChoice.Yes, BottomSheetChoice.Ok -> { //reset
                        val phone = fragment.msisdn
                        fragment.viewModel.forgotPassword(phone)
                    }

                    BottomSheetChoice.No -> {
                    }
                }
            }
        }
    }
}
