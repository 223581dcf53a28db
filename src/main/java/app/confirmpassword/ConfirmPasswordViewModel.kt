/*
 * Submits the new password for the flow named in ConfirmPasswordParameters and reports the outcome
 * as ViewModelState values. Each state is wrapped in an Event and published to resultLiveData.
 * onActionClick picks the repository path: CREATE uses updatePassword, while RECOVER and CHANGE
 * use recoverPassword. Both paths turn the inherited loading state on before the call and back to
 * idle afterwards. Both send every failure through publishState.
 */
package app.confirmpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.event.Event
import app.livedata.publish
import app.loading.LoadingViewModel
import app.login.state.PasscodeOperation
import app.network.NetworkResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfirmPasswordViewModel(
    parameters: ConfirmPasswordParameters,
    private val repository: UnoRepository
) : LoadingViewModel() {
    private val params = parameters

    val resultLiveData: MutableLiveData<Event<ViewModelState>> = MutableLiveData()

    sealed class ViewModelState {
        object Unknown : ViewModelState()
        object Idle : ViewModelState()
        object Locked : ViewModelState()
        object Loading : ViewModelState()
        object Success : ViewModelState()
        object Failure : ViewModelState()
    }

    /**
     * Maps failures to states: NoResponse becomes Idle, RequestError becomes Locked, and
     * ServerError or any other failure becomes Unknown.
     */
    fun publishState(failure: NetworkResponse.Failure) {
        when (failure) {
            is NetworkResponse.Failure.NoResponse -> {
                resultLiveData.publish(Event(ViewModelState.Idle))
            }

            is NetworkResponse.Failure.RequestError -> {
                resultLiveData.publish(Event(ViewModelState.Locked))
            }

            is NetworkResponse.Failure.ServerError -> {
                resultLiveData.publish(Event(ViewModelState.Unknown))
            }

            else -> resultLiveData.publish(Event(ViewModelState.Unknown))
        }
    }

    /**
     * Loading is switched on before the request and off through setIdle in both the success
     * and failure branches.
     */
    private suspend fun updatePassword(value: String) {
        setLoading(true, false)
        // Sends msisdn, the stored password and the newly entered value. On success, the Loading
        // state is published for the observer.
        repository.refreshToken(params.msisdn, params.password, value)
            .doOnSuccess {
                setIdle()
                resultLiveData.publish(Event(ViewModelState.Loading))
            }
            .doOnFailure {
                setIdle()
                publishState(it)
            }
    }

    private suspend fun recoverPassword(value: String) {
        setLoading(true, false)
        // Sends msisdn, otpCode, the stored password and the new value, in that order.
        repository.submitRegistration(params.msisdn, params.otpCode, params.password, value).doOnSuccess {
            setIdle()
            // Suspends for 500 ms after idling. Because it runs in viewModelScope, the wait ends
            // early if the view model is cleared.
            delay(500L)
            // RECOVER publishes Success, CHANGE publishes Failure, and any other
            // operation publishes nothing.
            when (params.passwordFlow) {
                PasscodeOperation.RECOVER -> {
                    // Signs the account in with its new password, as registration does.
                    repository.login(params.msisdn, value)
                    // Published only after the login call returns, so the observer sees Success
                    // once sign-in has finished.
                    resultLiveData.publish(Event(ViewModelState.Success))
                }

                PasscodeOperation.CHANGE -> resultLiveData.publish(
                    Event(
                        ViewModelState.Failure
                    )
                )

                else -> {}
            }
        }.doOnFailure {
            setIdle()
            publishState(it)
        }
    }

    /**
     * Runs in viewModelScope, so an in-flight request is cancelled when the view model is cleared.
     * CHANGE and RECOVER share the recovery call.
     */
    fun onActionClick(value: String) {
        viewModelScope.launch {
            when (params.passwordFlow) {
                PasscodeOperation.CREATE -> updatePassword(value)
                PasscodeOperation.RECOVER -> recoverPassword(value)

                PasscodeOperation.CHANGE -> recoverPassword(value)
            }
        }
    }
}
