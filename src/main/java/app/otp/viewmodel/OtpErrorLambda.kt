/*
 * Timer tick callback that switches the OTP screen to its wrong-code look while the countdown
 * still has time left.
 */
package app.otp.viewmodel

import com.selralin.cylatix.R

/** Тикер таймера при неверном коде — показывает ошибку */
class OtpErrorLambda(
    private val vm: EnterOtpViewModel
) : Function1<Long, Unit> {
    override fun invoke(millis: Long) {
        if (millis > 0) {
            // Copies the current state so only the three error fields change.
            vm.uiState.value = vm.uiState.value!!.copy(
                actionText = vm.dataStore.getString(R.string.enter_otp_wrong_code_text),
                actionColor = vm.settings.getColor(R.color.dark_orange),
                otpTextColor = vm.settings.getColor(R.color.dark_orange),
            )
        }
    }
}
