/*
 * Signs the user in with a phone number and password in the view model's scope and turns the
 * repository's result into one UiState event. Success emits LoginSuccess. Failures are sorted by
 * type into a locked-account text, a wrong-credentials or attempts-left text, a return to Idle, or
 * Unknown. The function shares uiState, remainingAttempts and the loading helpers with
 * EnterPasswordViewModel, so the screen observes login and reset outcomes on the same stream.
 */
package app.login.password

import androidx.lifecycle.viewModelScope
import com.selralin.cylatix.R
import app.network.AccessDeniedError
import app.network.FailedLoginsError
import app.network.Loading
import app.network.NetworkResponse
import app.event.Event
import app.livedata.emit
import kotlinx.coroutines.launch

fun EnterPasswordViewModel.login(phoneNumber: String, password: String) {
    viewModelScope.launch {
        setLoading(true, false)
        val result = repository.login(phoneNumber, password)
        result
            .doOnSuccess {
                setIdle()
                uiState.emit(
                    Event(EnterPasswordViewModel.UiState.LoginSuccess)
                )
            }.doOnFailure { error ->
                setIdle()
                when (error) {
                    is AccessDeniedError -> {
                        uiState.emit(
                            Event(EnterPasswordViewModel.UiState.LockedUser(dataStore.getText(R.string.login_access_denied_text)))
                        )
                    }
                    is FailedLoginsError -> {
                        // The error is expected to carry failedLogins; if it is null, the !!
                        // throws a NullPointerException inside the launched coroutine.
                        val failedLogins = error.failedLogins!!
                        val errorText =
                            if (failedLogins == 0) {
                                dataStore.getText(R.string.login_wrong_phone_number_or_password_text)
                            } else {
                                // For example, 2 failed logins give remainingAttempts 3. The count
                                // is passed twice, once to pick the plural form and once as the
                                // format argument, so the text reads with the number 3.
                                remainingAttempts = 5 - failedLogins
                                dataStore.context.resources.getQuantityString(
                                    R.plurals.password_error_text,
                                    remainingAttempts,
                                    remainingAttempts
                                )
                            }
                        uiState.emit(
                            Event(EnterPasswordViewModel.UiState.LoginUnSuccess(errorText))
                        )
                    }
                    is NetworkResponse.Failure.NoResponse -> {
                        uiState.emit(
                            Event(EnterPasswordViewModel.UiState.Idle)
                        )
                    }
                    is NetworkResponse.Failure.RequestError,
                    is NetworkResponse.Failure.ServerError -> {
                        uiState.emit(Event(EnterPasswordViewModel.UiState.Unknown))
                    }
                    is Loading -> {
                        // A Loading value reaching the failure branch gets the same
                        // wrong-credentials text as a report of zero failed logins.
                        uiState.emit(
                            Event(
                                EnterPasswordViewModel.UiState.LoginUnSuccess(dataStore.getText(R.string.login_wrong_phone_number_or_password_text))
                            )
                        )
                    }
                    else -> {
                        uiState.emit(Event(EnterPasswordViewModel.UiState.Unknown))
                    }
                }
            }
    }
}
