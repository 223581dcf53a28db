/*
 * Runs the OTP entry screen, where a countdown controls when the SMS can be resent. The
 * countdown's tick and finish listeners rebuild UiState from colors in settings and strings in
 * dataStore, and push it through uiState. User actions launch OnActionClickCoroutine or
 * OnDeleteOtpCoroutine on viewModelScope; these work on this view model's timer, state and events.
 * Request failures come back through handleRequestResult. submitOtp stops the countdown and hands
 * the code on in an event.
 */
package app.otp.viewmodel

import androidx.annotation.ColorInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.loading.LoadingViewModel
import app.login.state.PasscodeOperation
import app.misc.CountdownController
import app.event.Event
import app.livedata.emit
import app.network.NetworkResponse
import app.network.ResultCase16
import app.network.ResultCase17
import com.selralin.cylatix.R
import kotlinx.coroutines.launch
import kotlin.math.abs

class EnterOtpViewModel(
    countDownTimer: CountdownController,
    arguments: EnterOtpArgs,
    val repository: UnoRepository,
) : LoadingViewModel() {
    val timer = countDownTimer
    val args = arguments

    val events = MutableLiveData<Event<OtpUiEvent>>()

    val uiState = MutableLiveData<UiState>()

    init {
        // Only a positive remaining time updates the screen: the action shows the formatted
        // countdown in grayish3. Ticks at zero or below are ignored, so only the finish listener
        // sets the final state.
        timer.tickListener = { millis ->
            if (millis > 0) {
                val actionTextColor = settings.getColor(R.color.grayish3)
                val otpTextColor = settings.getColor(R.color.black)
                val actionString =
                    dataStore.getString(
                        R.string.enter_otp_resend_sms_timer_text,
                        formatResendTimer(millis)
                    )

                uiState.emit(
                    UiState(
                        actionText = actionString,
                        actionColor = actionTextColor,
                        otpTextColor = otpTextColor
                    )
                )
            }
        }
        // When the countdown ends, the action switches to the plain resend text in electric_blue,
        // and a Reset event tells the screen to reset.
        timer.finishListener = {
            val actionTextColor = settings.getColor(R.color.electric_blue)
            val otpTextColor = settings.getColor(R.color.black)
            val actionString =
                dataStore.getString(
                    R.string.enter_otp_resend_sms_text
                )

            uiState.emit(
                UiState(
                    actionText = actionString,
                    actionColor = actionTextColor,
                    otpTextColor = otpTextColor
                )
            )
            events.emit(Event(OtpUiEvent.OtpUiEventReset))
        }
    }

    /**
     * Splits the time into hours, minutes and seconds and joins only the non-zero parts, each
     * followed by its short unit. For example, 3_725_000 ms gives 3725 s, which is 1 hour, 2
     * minutes and 5 seconds. 60_000 ms gives only the minutes part. The sign is dropped, so -5_000
     * formats like 5_000.
     */
    internal fun formatResendTimer(timerValueMillis: Long): String {
        val millis = abs(timerValueMillis)
        val seconds = (millis / 1_000)

        val hours = (seconds / 3600)
        val minutes = (seconds % 3600 / 60)
        // The seconds left over after whole hours and minutes are removed, from 0 to 59.
        val seconds1 = (seconds - hours * 3600 - minutes * 60)

        val timerStringBuilder = StringBuilder()
        if (hours > 0) timerStringBuilder.append(hours).append(" ").append(
            dataStore
                .getString(R.string.enter_otp_resend_sms_timer_hours_short)
        ).append(" ")

        if (minutes > 0) timerStringBuilder.append(minutes).append(" ")
            .append(dataStore.getString(R.string.enter_otp_resend_sms_timer_minutes_short))
            .append(
                " "
            )

        if (seconds1 > 0) timerStringBuilder.append(seconds1).append(" ").append(
            dataStore
                .getString(R.string.enter_otp_resend_sms_timer_seconds_short)
        ).append(
            " "
        )

        // Below one second every part above is skipped. This branch writes 0 with the seconds
        // unit, so the result is never empty.
        if (seconds == 0L) timerStringBuilder.append(0).append(" ")
            .append(dataStore.getString(R.string.enter_otp_resend_sms_timer_seconds_short))
            .append(
                " "
            )
        // Each part ends with a space; trim removes the last one.
        return timerStringBuilder.toString().trim()
    }

    fun onActionClick() {
        viewModelScope.launch { OnActionClickCoroutine(this@EnterOtpViewModel).run() }
    }

    fun onDeleteOtp() {
        viewModelScope.launch { OnDeleteOtpCoroutine(this@EnterOtpViewModel).run() }
    }

    /**
     * Clears the loading state first. A countdown that is still running keeps its remaining time;
     * a finished one restarts at 60 seconds.
     */
    fun handleRequestResult(resp: NetworkResponse.Failure) {
        setIdle()

        if (timer.isFinished) timer.start(60_000)
        if (resp is ResultCase16 || resp is ResultCase17) {

            // For these two result types the tick listener is installed again, the same as in
            // init. This replaces any listener set by OnDeleteOtpCoroutine, and a Resend event is
            // emitted.
            timer.tickListener = { millis ->
                if (millis > 0) {
                    val actionTextColor = settings.getColor(R.color.grayish3)
                    val otpTextColor = settings.getColor(R.color.black)
                    val actionString =
                        dataStore.getString(
                            R.string.enter_otp_resend_sms_timer_text,
                            formatResendTimer(millis)
                        )
                    uiState.emit(
                        UiState(
                            actionText = actionString,
                            actionColor = actionTextColor,
                            otpTextColor = otpTextColor
                        )
                    )
                }
            }
            events.emit(Event(OtpUiEvent.OtpUiEventResend()))
        } else events.emit(
            Event(if (resp is NetworkResponse.Failure.NoResponse) OtpUiEvent.OtpUiEventNetworkError else OtpUiEvent.OtpUiEventError)
        )
    }

    fun submitOtp(otpCode: String) {
        setIdle()

        // The countdown is stopped before the code is handed on.
        timer.cancel()

        events.emit(Event(OtpUiEvent.OtpUiEventMessage(args.msisdn, otpCode, args.passwordFlow)))
    }

    data class UiState(
        val actionText: CharSequence,
        @ColorInt val actionColor: Int,
        @ColorInt val otpTextColor: Int,
    )

    sealed class OtpUiEvent {
        object OtpUiEventError : OtpUiEvent()
        object OtpUiEventReset : OtpUiEvent()
        object OtpUiEventNetworkError : OtpUiEvent()
        data class OtpUiEventMessage(
            val msisdn: String,
            val otpCode: String,
            val passwordFlow: PasscodeOperation,
        ) : OtpUiEvent()

        data class OtpUiEventResend(val enabled: Boolean = false) : OtpUiEvent()
    }
}
