/*
 * Holds the password screen's state and requests a password-reset code, publishing each outcome as
 * an Event wrapping a UiState in uiState. forgotPassword, like the login extension in this
 * package, runs in viewModelScope. It turns loading on, calls the repository, calls setIdle in
 * whichever result branch runs, and then emits one state for that result. remainingAttempts is
 * shared with login, which rewrites it from the server's failed-login count.
 */
package app.login.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AccountRepository
import com.selralin.cylatix.R
import app.loading.LoadingViewModel
import app.network.FailedLoginsError
import app.network.NetworkResponse
import app.network.OtpResendTimeout
import app.event.Event
import app.livedata.emit
import java.time.Duration
import kotlinx.coroutines.launch

class EnterPasswordViewModel(val repository: AccountRepository) : LoadingViewModel() {
    sealed class UiState {
        object Unknown : UiState()

        object Idle : UiState()

        /**
         * The default of 60000 ms, one minute, is used when the reset request succeeds; a resend
         * timeout supplies its own remaining time instead.
         */
        data class ShowOtpScreen(val mills: Long = 60000L) :
            UiState()

        object LoginSuccess : UiState()

        data class LockedUser(val errorText: String) : UiState()

        data class LoginUnSuccess(val errorText: String) : UiState()
    }

    val uiState = MutableLiveData<Event<UiState>>()
    /**
     * Starts at 5, the same total from which login subtracts failures; forgotPassword never
     * changes it.
     */
    var remainingAttempts = 5

    fun forgotPassword(msisdn: String) {
        viewModelScope.launch {
            // Loading is switched on before the call, and each result branch calls setIdle before
            // emitting, so the indicator is already off when the new state arrives.
            setLoading(true, false)
            repository.forgotPassword(msisdn)
                .doOnSuccess {
                    setIdle()
                    uiState.emit(Event(UiState.ShowOtpScreen()))
                }.doOnFailure { error ->
                    setIdle()
                    when (error) {
                        is NetworkResponse.Failure.NoResponse -> {
                            uiState.emit(Event(UiState.Idle))
                        }
                        is NetworkResponse.Failure.RequestError,
                        is NetworkResponse.Failure.ServerError -> {
                            uiState.emit(Event(UiState.Unknown))
                        }
                        is OtpResendTimeout -> {
                            // time left until a new code may be requested
                            val mills = Duration.between(error.serverTime, error.lockedUntil).toMillis()
                            // For example, a lockedUntil 45 seconds after serverTime gives 45000,
                            // so the code screen opens with that wait rather than the default
                            // minute.
                            uiState.emit(Event(UiState.ShowOtpScreen(mills)))
                        }
                        is FailedLoginsError -> {
                            // A failed-logins error during a reset shows the invalid-number text,
                            // not the attempts-left text that login builds.
                            uiState.emit(
                                Event(
                                    UiState.LoginUnSuccess(dataStore.getText(R.string.enter_phone_number_error_invalid_number_text))
                                )
                            )
                        }
                        else -> {
                            uiState.emit(Event(UiState.Unknown))
                        }
                    }
                }
        }
    }
}
