/*
 * Turns splash events into navigation by emitting the route that biometricStore builds into
 * sessionStore. Only events for which getContentIfNotHandled returns non-null are acted on.
 */
package splash

import androidx.lifecycle.Observer
import app.event.Event
import com.selralin.cylatix.ui.activity.MainActivity
import app.login.state.FlowOrigin

class SplashStateObserver(
    private val fragment: SplashFragment
) : Observer<Event<SplashViewModel.SplashEvent>> {

    override fun onChanged(it: Event<SplashViewModel.SplashEvent>) {
        it.getContentIfNotHandled()?.let { event ->
            when (event) {
                SplashViewModel.SplashEvent.NavigateToMain -> {
                    (fragment.activity as MainActivity).refreshData()
                    fragment.sessionStore.emit(fragment.biometricStore.toMain())
                }

                // Offers and login both route with null, so they lead to the same destination.
                SplashViewModel.SplashEvent.NavigateToOffers -> fragment.sessionStore.emit(
                    fragment.biometricStore.route(null)
                )

                SplashViewModel.SplashEvent.NavigateToLogin -> fragment.sessionStore.emit(
                    fragment.biometricStore.route(null)
                )

                SplashViewModel.SplashEvent.NavigateToApplySplash -> fragment.sessionStore.emit(
                    fragment.biometricStore.toApply(FlowOrigin.ApplyFromSplash)
                )

                SplashViewModel.SplashEvent.NavigateToWelcome -> fragment.sessionStore.emit(
                    fragment.biometricStore.toWelcome()
                )
            }
        }
    }

}
