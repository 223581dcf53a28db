package passcode

import androidx.activity.q_2
import androidx.biometric.f0_2
import kotlin.jvm.internal.Lambda
import app.keypad.KeyboardKey

    class PasscodeKeypadClickHandler(private val fragment: PasscodeFragment) :
        Function1<KeyboardKey, Unit> {
        override fun invoke(item: KeyboardKey) {
            // Each digit key passes its own face value to appendDigit directly.
            when (item) {
                KeyboardKey.ZERO -> fragment.viewModel.appendDigit(0)
                KeyboardKey.ONE -> fragment.viewModel.appendDigit(1)
                KeyboardKey.TWO -> fragment.viewModel.appendDigit(2)
                KeyboardKey.THREE -> fragment.viewModel.appendDigit(3)
                KeyboardKey.FOUR -> fragment.viewModel.appendDigit(4)
                KeyboardKey.FIVE -> fragment.viewModel.appendDigit(5)
                KeyboardKey.SIX -> fragment.viewModel.appendDigit(6)
                KeyboardKey.SEVEN -> fragment.viewModel.appendDigit(7)
                KeyboardKey.EIGHT -> fragment.viewModel.appendDigit(8)
                KeyboardKey.NINE -> fragment.viewModel.appendDigit(9)
                // Backspace and Forgot go through OnBackspaceCoroutine and
                // OnForgotPinClickedCoroutine rather than direct view model calls.
                KeyboardKey.BACKSPACE -> {
                    val vm = fragment.viewModel
                    f0_2.o(q_2.s(vm), null, 0, OnBackspaceCoroutine(vm), 3)
                }
                KeyboardKey.FORGOT_PIN -> {
                    val vm = fragment.viewModel
                    f0_2.o(q_2.s(vm), null, 0, OnForgotPinClickedCoroutine(vm), 3)
                }
                // Biometric opens the prompt on the fragment. Any key not listed here is ignored.
                KeyboardKey.BIOMETRY -> {
                    fragment.showBiometricPrompt()
                }
                else -> {}
            }
        }
    }
