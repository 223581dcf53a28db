/*
 * Handles a tap on the resend action. It emits a Resend event and greys out the action, keeping
 * the current text. It then asks the repository to send the SMS again: checkMsisdn for the CREATE
 * flow, recoverPassword for every other flow. A success starts a 60-second countdown. A lockout
 * starts a countdown for the remaining lockout time. Any other failure goes to
 * handleRequestResult.
 */
package app.otp.viewmodel

import androidx.lifecycle.viewModelScope
import app.login.state.PasscodeOperation
import app.event.Event
import app.livedata.emit
import app.network.LockoutState
import app.otp.viewmodel.EnterOtpViewModel.OtpUiEvent
import app.otp.viewmodel.EnterOtpViewModel.UiState
import com.selralin.cylatix.R
import java.time.Duration
import kotlinx.coroutines.launch

internal class OnActionClickCoroutine(private val viewModel: EnterOtpViewModel){
    suspend fun run() {
        viewModel.events.emit(Event(OtpUiEvent.OtpUiEventResend()))

        // Needs uiState to already hold a value, such as one from a timer tick; if it holds none,
        // the !! throws.
        val ui = viewModel.uiState.value!!
        val actionTextColor = viewModel.settings.getColor(R.color.grayish3)
        val otpTextColor = viewModel.settings.getColor(R.color.black)

        viewModel.uiState.emit(
            UiState(
                actionText = ui.actionText,
                actionColor = actionTextColor,
                otpTextColor = otpTextColor
            )
        )

        // The countdown length after a successful request, in milliseconds.
        val timeout = 60_000L

        // The requests run in new coroutines on viewModelScope, so run() returns as soon as the UI
        // update is emitted.
        viewModel.viewModelScope.launch {
            // CREATE checks the number again. Every other flow requests password recovery. Both
            // restart the countdown the same way.
            when (viewModel.args.passwordFlow) {
                PasscodeOperation.CREATE -> {
                    viewModel.viewModelScope.launch {
                        viewModel.repository.checkMsisdn(viewModel.args.msisdn).doOnSuccess {
                            viewModel.timer.start(timeout)
                        }.doOnFailure { error ->
                            if (error is LockoutState) {
                                // Remaining lockout as measured by the server's clock. For
                                // example, lockedUntil 90 seconds after serverTime gives 90_000
                                // ms, which is passed straight to the timer.
                                val timeLeftMillis =
                                    Duration.between(error.serverTime, error.lockedUntil)
                                        .toMillis()
                                // A lockout that has already expired starts no countdown. Other
                                // failures go through the view model's failure path.
                                if (timeLeftMillis > 0L) viewModel.timer.start(timeLeftMillis)
                            } else viewModel.handleRequestResult(error)
                        }
                    }
                }

                else -> {
                    viewModel.viewModelScope.launch {
                        viewModel.repository.recoverPassword(viewModel.args.msisdn).doOnSuccess {
                            viewModel.timer.start(timeout)
                        }.doOnFailure { error ->
                            if (error is LockoutState) {
                                val timeLeftMillis =
                                    Duration.between(error.serverTime, error.lockedUntil)
                                        .toMillis()
                                // Same lockout rule as the CREATE branch: a zero or negative
                                // remainder starts no countdown.
                                if (timeLeftMillis > 0L) viewModel.timer.start(timeLeftMillis)
                            } else viewModel.handleRequestResult(error)
                        }
                    }
                }
            }
        }
    }
}
