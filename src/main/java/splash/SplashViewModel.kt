/*
 * Holds the repository and the events LiveData that provideFirstScreen writes and SplashFragment
 * observes. SplashEvent lists the destinations the splash screen can choose.
 */
package splash

import androidx.lifecycle.MutableLiveData
import api.AppRepository
import app.event.Event
import app.loading.LoadingViewModel

class SplashViewModel(
    internal val repository: AppRepository
) : LoadingViewModel() {

    internal val events = MutableLiveData<Event<SplashEvent>>()

    sealed class SplashEvent {

        object NavigateToMain : SplashEvent()

        object NavigateToApplySplash : SplashEvent()

        object NavigateToLogin : SplashEvent()

        object NavigateToWelcome : SplashEvent()

        object NavigateToOffers : SplashEvent()
    }
}
