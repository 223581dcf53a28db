/*
 * Shows the text of each unhandled message event as a short toast on the observing fragment.
 */
package app.loading

import androidx.lifecycle.Observer
import app.event.Event

class MessageObserver(private val fragment: BaseFragment) : Observer<Event<LoadingViewModel.MessageState?>> {

    override fun onChanged(event: Event<LoadingViewModel.MessageState?>) {
        event.getContentIfNotHandled()?.let {
        fragment.showToast(it.message)
        }
    }

}
