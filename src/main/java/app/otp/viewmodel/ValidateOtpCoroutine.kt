/*
 * Validates an entered OTP after a 500 ms pause, choosing the request by args.passwordFlow. CREATE
 * verifies the code and submits it only when the response says it is verified; RECOVER and CHANGE
 * submit it on any successful request. Failures go to handleRequestResult, and other flows do
 * nothing.
 */
package app.otp.viewmodel

import app.login.state.PasscodeOperation
import kotlinx.coroutines.delay
import app.event.Event

/**
 * Проверяет введённый OTP-код в зависимости от типа сценария
 * и при успехе запускает авторизацию.
 */
internal suspend fun EnterOtpViewModel.validateOtp(otp: String) {
    delay(500L)
    setLoading(true, false)

    when (args.passwordFlow) {
        PasscodeOperation.CREATE -> {
            repository.verifyOtp(args.msisdn, otp)
                .doOnSuccess { response ->
                    val verified = response.data?.isOTPVerified == true
                    if (verified) {
                        submitOtp(otp)
                    } else {
                        setIdle()
                        // A running countdown is left as is; only a finished one restarts for
                        // 60000 ms, and its ticks then show the wrong-code error.
                        if (timer.isFinished) timer.start(60000L)
                        timer.tickListener = OtpErrorLambda(this@validateOtp)
                        events.value = Event(EnterOtpViewModel.OtpUiEvent.OtpUiEventResend())
                    }
                }
                .doOnFailure { handleRequestResult(it) }
        }

        PasscodeOperation.RECOVER,
        PasscodeOperation.CHANGE -> {
            repository.requestOtp(args.msisdn, otp)
                .doOnSuccess {
                    submitOtp(otp)
                }
                .doOnFailure { handleRequestResult(it) }
        }
        else -> {}
    }
}
