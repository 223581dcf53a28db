/*
 * Handles view-model events on the activity: ShowOffers replaces the activity's cache store with
 * the result of a preferences sync, and null content does nothing.
 */
package app.main2

import androidx.lifecycle.Observer
import app.main2.MainViewModel.UiEvent
import app.main2.MainViewModel.UiEvent.ShowOffers
import com.selralin.cylatix.ui.activity.MainActivity
import app.event.Event

class ResultObserver(private val activity: MainActivity) :
    Observer<Event<UiEvent>> {
    override fun onChanged(value: Event<UiEvent>) {
        when (value.getContent()) {
            ShowOffers -> {
                activity.cacheStore.replaceWith(activity.preferences.sync())
            }
            null -> Unit
        }
    }
}
