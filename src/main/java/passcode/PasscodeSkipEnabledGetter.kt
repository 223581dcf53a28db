/*
 * Returns the held state's skipEnabled value, read again on every call.
 */
package passcode

import kotlin.jvm.internal.Lambda

    class PasscodeSkipEnabledGetter(private val state: PasscodeViewModel.PasscodeState) :
        Function0<Boolean> {
        override fun invoke(): Boolean = state.skipEnabled
    }
