package app.login.password

import app.bottomsheet.BottomSheetResult
import app.bottomsheet.BottomSheetResult.Choices
import app.factory.FragmentFactory
import app.login.state.FlowOrigin

class EffectHandler(private val fragment: PasswordFragment) :
    (FragmentFactory, BottomSheetResult) -> Unit {
    /**
     * Only result.state and result.choice drive what happens; the FragmentFactory argument is
     * never read.
     */
    override fun invoke(
        args: FragmentFactory,
        result: BottomSheetResult,
    ) {
        when (result.state) {
            // Accepting biometric setup opens the creation screen tagged as coming from login;
            // declining goes to the biometric default screen.
            BottomSheetUtils.BiometricSetup -> {
                when (result.choice) {
                    Choices.PRIMARY -> {
                        fragment.sessionStore.navigate(
                            fragment.biometricStore.createScreen(FlowOrigin.CreateFromLogin)
                        )
                    }

                    Choices.SECONDARY -> {
                        fragment.sessionStore.navigate(
                            fragment.biometricStore.defaultScreen()
                        )
                    }
                }
            }

            // A changed Face ID or fingerprint enrolment offers a password reset; accepting
            // requests a reset code for the fragment's msisdn, and declining does nothing.
            BottomSheetUtils.FaceIDChangedResetPassword -> {
                when (result.choice) {
                    Choices.PRIMARY -> {
                        val phone = fragment.msisdn
                        fragment.viewModel.forgotPassword(phone)
                    }

                    Choices.SECONDARY -> {
                    }
                }
            }

            BottomSheetUtils.ResetPasswordFingerprintChanged -> {
                when (result.choice) {
                    Choices.PRIMARY -> { //reset
                        val phone = fragment.msisdn
                        fragment.viewModel.forgotPassword(phone)
                    }

                    Choices.SECONDARY -> {
                    }
                }
            }

            BottomSheetUtils.MultipleFailedLoginAttemptsAlert -> {
            }
        }
    }
}
