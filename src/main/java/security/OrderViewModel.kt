/*
 * Holds the security screen's state and the one-shot actions it sends to the fragment. uiState
 * carries whether the user is logged in, exposed as isBiometryEnabled, and whether a non-empty
 * passcode is stored. events wraps each SecurityAction in an Event. Operations launch in
 * viewModelScope or suspend and call the repository. Network calls are wrapped by setLoading
 * before and setIdle in both outcomes, and each failure type of the password-change request maps
 * to its own action.
 */
package security

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.loading.LoadingViewModel
import app.login.state.PasscodeOperation
import app.network.LockoutState
import app.network.NetworkResponse
import app.livedata.setEvent
import app.event.Event
import kotlinx.coroutines.launch
import java.time.Duration

class SecurityViewModel constructor(
    val repository: UnoRepository,
) : LoadingViewModel() {

    data class UiState(
        val isBiometryEnabled: Boolean,
        val isPasscodeExist: Boolean,
    )

    sealed class SecurityAction {
        object ShowSnackbar : SecurityAction()
        object ShowProgress : SecurityAction()

        object ShowGenericError : SecurityAction()

        object ShowInvalidPasscode : SecurityAction()

        object ShowPasscodeDeleted : SecurityAction()

        object ShowPasscodeLocked : SecurityAction()

        /**
         * mills is a duration in milliseconds: 60000 after a fresh recovery request, or the
         * remaining lockout time. passwordFlow defaults to CHANGE.
         */
        data class GoToOtpScreen(
            val msisdn: String,
            val mills: Long,
            val passwordFlow: PasscodeOperation = PasscodeOperation.CHANGE,
        ) : SecurityAction()
    }

    val uiState = MutableLiveData<UiState>()
    val events = MutableLiveData<Event<SecurityAction>>()

    fun setBiometryEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            setFaceIdStateCoroutine(isEnabled)
        }
    }

    /**
     * Returns the launched Job. A null passcode and an empty passcode both count as no passcode.
     */
    fun fetchScreen() = viewModelScope.launch {
        uiState setEvent UiState(
            isBiometryEnabled = repository.isLoggedIn(),
            isPasscodeExist = !repository.getPasscode().isNullOrEmpty()
        )
    }

    fun deletePasscode() {
        viewModelScope.launch {
            // Notifications are switched off together with removing the passcode.
            repository.setNotificationsEnabled(false)
            repository.setPasscode(null)

            events setEvent Event(SecurityAction.ShowPasscodeDeleted)

            // Called after setPasscode(null), so the reloaded state reports isPasscodeExist as
            // false.
            fetchScreen()
        }
    }

    fun logout() {
        viewModelScope.launch {
            repository.clearSession()
        }
    }

    /**
     * Deletes the account on the server: ShowProgress leads to the success dialog and logout,
     * ShowSnackbar to the error dialog.
     */
    suspend fun deleteBiometric() {
        setLoading(true, false)
        repository.deleteAccount()
            .doOnSuccess {
                setIdle()
                events setEvent Event(SecurityAction.ShowProgress)
            }
            .doOnFailure {
                setIdle()
                events setEvent Event(SecurityAction.ShowSnackbar)
            }
    }

    fun onChangePasswordClick() {
        viewModelScope.launch {
            // Requires a stored email: the !! throws before loading starts if there is none.
            val email = repository.getEmail()!!

            setLoading(true, false)

            repository.recoverPassword(email)
                .doOnSuccess {
                    setIdle()
                    // A response with success false emits no event and only clears loading.
                    if (it.success) {
                        events setEvent Event(SecurityAction.GoToOtpScreen(email, 60000))
                    }
                }
                .doOnFailure { error ->
                    setIdle()
                    when (error) {
                        is NetworkResponse.Failure.NoResponse -> {
                            // A request that got no response is shown as the passcode-locked
                            // action.
                            events setEvent Event(SecurityAction.ShowPasscodeLocked)
                        }
                        is NetworkResponse.Failure.RequestError,
                        is NetworkResponse.Failure.ServerError -> {
                            events setEvent Event(SecurityAction.ShowGenericError)
                        }
                        is LockoutState -> {
                            // time left until the lockout ends
                            val cooldown =
                                Duration.between(error.serverTime, error.lockedUntil).toMillis()
                            // Example: serverTime 10:00:00 and lockedUntil 10:00:45 give 45000, so
                            // the OTP screen gets the remaining lockout instead of the fixed
                            // 60000. A lockedUntil earlier than serverTime gives a negative value.
                            events setEvent Event(SecurityAction.GoToOtpScreen(email, cooldown))
                        }
                        else -> {
                            // Any failure type not matched above also falls back to the generic
                            // error.
                            events setEvent Event(SecurityAction.ShowGenericError)
                        }
                    }
                }
        }
    }
}

/**
 * Makes OrderViewModel another name for this view model, which is the name the fragment uses.
 */
typealias OrderViewModel = SecurityViewModel
