package passcode

import androidx.activity.q_2
import androidx.biometric.f0_2
import kotlin.jvm.internal.Lambda
import app.factory.FragmentFactory
import app.bottomsheet.BottomSheetResult

    class PasscodeConfirmResultHandler(private val fragment: PasscodeFragment) :
        Function2<FragmentFactory, BottomSheetResult.BottomSheetChoice, Unit> {
        override fun invoke(factory: FragmentFactory, choice: BottomSheetResult.BottomSheetChoice) {
            // Choices are matched by ordinal, so their declaration order decides behaviour.
            // Ordinals above 1 throw IllegalStateException.
            when (choice.ordinal) {
                0 -> {
                    val vm = fragment.viewModel
                    // Passcode deletion is started before the target from targetFor(null) is
                    // opened.
                    f0_2.o(q_2.s(vm), null, 0, DeletePasscodeCoroutine(vm), 3)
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
