/*
 * Acts on a bottom sheet choice by its ordinal. The first choice shows the fragment's biometric
 * prompt, the second navigates on, and any other ordinal throws IllegalStateException.
 */
package passcode

import kotlin.jvm.internal.Lambda
import app.factory.FragmentFactory
import app.bottomsheet.BottomSheetResult

    class PasscodeResultHandler(private val fragment: PasscodeFragment) :
        Function2<FragmentFactory, BottomSheetResult.BottomSheetChoice, Unit> {
        override fun invoke(factory: FragmentFactory, choice: BottomSheetResult.BottomSheetChoice) {
            when (choice.ordinal) {
                0 -> {
                    fragment.showBiometricPrompt()
                }
                1 -> {
                    fragment.navigate()
                }
                else -> {
                    // Any ordinal past the second is treated as invalid.
                    throw IllegalStateException()
                }
            }
        }
    }
