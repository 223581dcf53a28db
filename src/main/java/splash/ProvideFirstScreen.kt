/*
 * Chooses the splash screen's next destination after a 400 ms delay and posts it to events for
 * SplashStateObserver. A missing email or token leads to welcome. A stored passcode leads to the
 * apply screen without logging in. Otherwise a login attempt leads to main on success, or clears
 * the session and leads to offers on failure.
 */
package splash

import app.livedata.postEvent
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.livedata.postEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun SplashViewModel.provideFirstScreen() {
    viewModelScope.launch {
        delay(timeMillis = 400)
        val login = repository.getEmail()
        val password = repository.getStoredToken()
        if (login.isNullOrBlank() || password.isNullOrBlank()) {
            events.postEvent(Event(SplashViewModel.SplashEvent.NavigateToWelcome))
            return@launch
        }
        // This check runs only after both credentials are known to be present, so a passcode alone
        // never skips the welcome route.
        if (!repository.getPasscode().isNullOrBlank()) {
            events.postEvent(Event(SplashViewModel.SplashEvent.NavigateToApplySplash))
            return@launch
        }
        repository.login(login, password)
            .doOnSuccess { events.postEvent(Event(SplashViewModel.SplashEvent.NavigateToMain)) }
            .doOnFailure {
                repository.clearSession()
                events.postEvent(Event(SplashViewModel.SplashEvent.NavigateToOffers))
            }
    }
}
