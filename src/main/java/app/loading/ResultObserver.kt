/*
 * On an unhandled result event, deletes the event's session data through the fragment's Repository
 * and passes what deleteItem returns to the Router's replaceWith.
 */
package app.loading

import androidx.lifecycle.Observer
import app.event.Event

class ResultObserver(private val fragment: BaseFragment) : Observer<Event<LoadingViewModel.ResultState?>> {

    override fun onChanged(event: Event<LoadingViewModel.ResultState?>) {
        event.getContentIfNotHandled()?.let {
            val sessionData = fragment.biometricStore.deleteItem(it.removableSessionData)
            fragment.sessionStore.replaceWith(sessionData)
        }
    }

}
