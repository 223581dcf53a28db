/*
 * Returns the held state's backEnabled value, read again on every call.
 */
package passcode

import kotlin.jvm.internal.Lambda

    class PasscodeBackEnabledGetter(private val state: PasscodeViewModel.PasscodeState) :
        Function0<Boolean> {
        override fun invoke(): Boolean = state.backEnabled
    }
