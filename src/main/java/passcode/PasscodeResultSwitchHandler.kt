package passcode

import androidx.activity.q_2
import androidx.biometric.f0_2
import kotlin.jvm.internal.Lambda
import app.factory.FragmentFactory
import app.bottomsheet.BottomSheetResult

    class PasscodeResultSwitchHandler(private val fragment: PasscodeFragment) :
        Function2<FragmentFactory, BottomSheetResult.BottomSheetChoice, Unit> {
        override fun invoke(factory: FragmentFactory, choice: BottomSheetResult.BottomSheetChoice) {
            // Only the second BottomSheetChoice by declaration order is accepted. The first
            // choice, or any other, throws IllegalStateException.
            when (choice.ordinal) {
                1 -> {
                    val vm = fragment.viewModel
                    // DeletePasscodeCoroutine is started before the target is opened.
                    f0_2.o(q_2.s(vm), null, 0, DeletePasscodeCoroutine(vm), 3)
                    fragment.sessionStore.open(fragment.biometricStore.targetFor(null))
                }
                else -> {
                    throw IllegalStateException()
                }
            }
        }
    }
