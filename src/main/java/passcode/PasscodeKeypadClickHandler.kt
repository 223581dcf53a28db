package passcode

import androidx.activity.q_2
import androidx.biometric.f0_2
import kotlin.jvm.internal.Lambda
import app.keypad.KeyboardKey

    class PasscodeKeypadClickHandler(private val fragment: PasscodeFragment) : Lambda(1),
        Function1<KeyboardKey, Unit> {
        override fun invoke(item: KeyboardKey) {
            // Each digit key passes its own face value to appendDigit directly.
            when (item) {
                KeyboardKey.Digit0 -> fragment.viewModel.appendDigit(0)
                KeyboardKey.Digit1 -> fragment.viewModel.appendDigit(1)
                KeyboardKey.Digit2 -> fragment.viewModel.appendDigit(2)
                KeyboardKey.Digit3 -> fragment.viewModel.appendDigit(3)
                KeyboardKey.Digit4 -> fragment.viewModel.appendDigit(4)
                KeyboardKey.Digit5 -> fragment.viewModel.appendDigit(5)
                KeyboardKey.Digit6 -> fragment.viewModel.appendDigit(6)
                KeyboardKey.Digit7 -> fragment.viewModel.appendDigit(7)
                KeyboardKey.Digit8 -> fragment.viewModel.appendDigit(8)
                KeyboardKey.Digit9 -> fragment.viewModel.appendDigit(9)
                // Backspace and Forgot go through OnBackspaceCoroutine and
                // OnForgotPinClickedCoroutine rather than direct view model calls.
                KeyboardKey.Backspace -> {
                    val vm = fragment.viewModel
                    f0_2.o(q_2.s(vm), null, 0, OnBackspaceCoroutine(vm), 3)
                }
                KeyboardKey.Forgot -> {
                    val vm = fragment.viewModel
                    f0_2.o(q_2.s(vm), null, 0, OnForgotPinClickedCoroutine(vm), 3)
                }
                // Biometric opens the prompt on the fragment. Any key not listed here is ignored.
                KeyboardKey.Biometric -> {
                    fragment.showBiometricPrompt()
                }
                else -> {}
            }
        }
    }
