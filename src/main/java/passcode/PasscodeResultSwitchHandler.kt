/*
 * Accepts only the second bottom sheet choice, by ordinal. That choice launches passcode deletion
 * in the view model's scope and opens the biometric store's target for null. The first ordinal,
 * like any other, throws IllegalStateException.
 */
package passcode

import kotlin.jvm.internal.Lambda
import app.factory.FragmentFactory
import app.bottomsheet.BottomSheetResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

    class PasscodeResultSwitchHandler(private val fragment: PasscodeFragment) :
        Function2<FragmentFactory, BottomSheetResult.BottomSheetChoice, Unit> {
        override fun invoke(factory: FragmentFactory, choice: BottomSheetResult.BottomSheetChoice) {
            when (choice.ordinal) {
                1 -> {
                    val vm = fragment.viewModel
                    // The deletion is not awaited, so the open call below can run before it
                    // completes.
                    vm.viewModelScope.launch { DeletePasscodeCoroutine(vm)() }
                    fragment.sessionStore.open(fragment.biometricStore.targetFor(null))
                }
                else -> {
                    throw IllegalStateException()
                }
            }
        }
    }
