/*
 * Handles deleting OTP input. After half a second it sets the action's colors to match the
 * countdown state. It needs uiState to already hold a value.
 */
package app.otp.viewmodel

import app.livedata.emit
import com.selralin.cylatix.R
import kotlinx.coroutines.delay

internal class OnDeleteOtpCoroutine(private val viewModel: EnterOtpViewModel) {
    suspend fun run() {
        delay(500)

        var ui = viewModel.uiState.value!!

        // If the countdown has ended, the action turns electric_blue and keeps its current text,
        // and nothing more is done.
        if (viewModel.timer.isFinished) {

            val actionTextColor = viewModel.settings.getColor(R.color.electric_blue)
            val otpTextColor = viewModel.settings.getColor(R.color.black)

            ui = ui.copy(actionColor = actionTextColor, otpTextColor = otpTextColor)

            viewModel.uiState.emit(ui)
            return
        }

        // While the countdown runs, a new tick listener replaces the current one. It copies the
        // captured ui on each tick and updates the text and colors. Positive ticks only.
        viewModel.timer.tickListener = { millis ->
            if (millis > 0) {
                val actionTextColor = viewModel.settings.getColor(R.color.grayish3)
                val otpTextColor = viewModel.settings.getColor(R.color.black)
                val actionString =
                    viewModel.dataStore.getString(
                        R.string.enter_otp_resend_sms_timer_text,
                        viewModel.formatResendTimer(millis)
                    )

                ui = ui.copy(
                    actionText = actionString,
                    actionColor = actionTextColor,
                    otpTextColor = otpTextColor
                )

                viewModel.uiState.emit(ui)
            }
        }
    }
}
