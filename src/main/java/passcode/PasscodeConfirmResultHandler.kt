/*
 * Acts on a bottom sheet choice by its ordinal. The first choice deletes the passcode and opens
 * the biometric store's target for null. The second choice does nothing, and any other ordinal
 * throws IllegalStateException.
 */
package passcode

import kotlin.jvm.internal.Lambda
import app.factory.FragmentFactory
import app.bottomsheet.BottomSheetResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

    class PasscodeConfirmResultHandler(private val fragment: PasscodeFragment) :
        Function2<FragmentFactory, BottomSheetResult.BottomSheetChoice, Unit> {
        override fun invoke(factory: FragmentFactory, choice: BottomSheetResult.BottomSheetChoice) {
            when (choice.ordinal) {
                0 -> {
                    val vm = fragment.viewModel
                    // The deletion is launched in the view model's scope and not awaited, so the
                    // open call below can run before the deletion finishes.
                    vm.viewModelScope.launch { DeletePasscodeCoroutine(vm)() }
                    fragment.sessionStore.open(fragment.biometricStore.targetFor(null))
                }
                // The second choice needs no action.
                1 -> {
                }
                else -> {
                    throw IllegalStateException()
                }
            }
        }
    }
