/*
 * Returns the held state's logoutEnabled value, read again on every call.
 */
package passcode

import kotlin.jvm.internal.Lambda

    class PasscodeLogoutEnabledGetter(private val state: PasscodeViewModel.PasscodeState) :
        Function0<Boolean> {
        override fun invoke(): Boolean = state.logoutEnabled
    }
