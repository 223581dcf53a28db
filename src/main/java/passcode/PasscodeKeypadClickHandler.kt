/*
 * Routes each keypad key to its action. Digit keys append their digit to the view model at once.
 * Backspace and forgot-PIN launch coroutines in the view model's scope. The biometry key asks the
 * fragment to show its biometric prompt.
 */
package passcode

import kotlin.jvm.internal.Lambda
import app.keypad.KeyboardKey
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

    class PasscodeKeypadClickHandler(private val fragment: PasscodeFragment) :
        Function1<KeyboardKey, Unit> {
        override fun invoke(item: KeyboardKey) {
            when (item) {
                // Each digit key appends the integer of the same value, so SEVEN appends 7.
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
                KeyboardKey.BACKSPACE -> {
                    val vm = fragment.viewModel
                    // The suspend work is launched instead of run inline, so the handler returns
                    // before it completes, and the same applies to forgot-PIN below.
                    vm.viewModelScope.launch { OnBackspaceCoroutine(vm)() }
                }
                KeyboardKey.FORGOT_PIN -> {
                    val vm = fragment.viewModel
                    vm.viewModelScope.launch { OnForgotPinClickedCoroutine(vm)() }
                }
                KeyboardKey.BIOMETRY -> {
                    fragment.showBiometricPrompt()
                }
                else -> {}
            }
        }
    }
