package app.otp.viewmodel

import kotlinx.coroutines.delay
import app.event.Event

/**
 * Проверяет введённый OTP-код в зависимости от типа сценария
 * и при успехе запускает авторизацию.
 */
internal suspend fun EnterOtpViewModel.validateOtp(otp: String) {
    // The loader appears only after a 500 ms pause, and it cannot be cancelled while the request
    // runs.
    delay(500L)
    setLoading(isLoading = true, cancellable = false)

    when (args.type) {
        EnterOtpViewModel.Companion.Type.AUTHORIZATION -> {
            repository.verifyOtp(args.phone, otp)
                .doOnSuccess { response ->
                    val verified = response.data?.isOTPVerified == true
                    if (verified) {
                        startAuthProcess(otp)
                    } else {
                        setIdle()
                        // The timer restarts with 60000 only once it has finished, so repeated
                        // wrong codes never reset a running countdown.
                        if (timer.isFinished) timer.start(60000L)
                        timer.onTickListener = OtpErrorLambda(this@validateOtp)
                        events.value = Event(EnterOtpViewModel.OtpEvent.Loading())
                    }
                }
                .doOnFailure { handleRequestResult(it) }
        }

        EnterOtpViewModel.Companion.Type.RE_AUTHORIZATION,
        EnterOtpViewModel.Companion.Type.DEFAULT -> {
            // These types skip verification: a successful requestOtp alone starts authorization.
            repository.requestOtp(args.phone, otp)
                .doOnSuccess {
                    startAuthProcess(otp)
                }
                .doOnFailure { handleRequestResult(it) }
        }
        else -> {}
    }
}
