package security

import app.livedata.postEvent
import app.event.Event
import security.SecurityViewModel.SecurityAction

/** Coroutine body of SecurityViewModel.setFaceIdState: without a stored token, enabling resets the switch state and emits ShowInvalidPasscode. */
internal suspend fun SecurityViewModel.setFaceIdStateCoroutine(enabled: Boolean) {
    val token = repository.getPasscode()
    // Only an attempt to enable is rejected without a token. Disabling is always passed on to the
    // repository.
    if (token.isNullOrEmpty() && enabled) {
        // If the current state is null, the copy is skipped and the state stays null.
        uiState.value = uiState.value?.copy(isBiometryEnabled = false)
        events.postEvent(Event(SecurityAction.ShowInvalidPasscode))
    } else {
        repository.setNotificationsEnabled(enabled)
    }
}
