/*
 * Returns the held state's hasError value, read again on every call.
 */
package passcode

import kotlin.jvm.internal.Lambda

    class PasscodeStateFieldGetter(private val state: PasscodeViewModel.PasscodeState) :
        Function0<Boolean> {
        override fun invoke(): Boolean = state.hasError
    }
