/*
 * Applies refresh events to the fragment's swipe-refresh indicator. An event is acted on only when
 * getContentIfNotHandled yields its content, and both the refreshing flag and the animation choice
 * pass straight through.
 */
package app.home

import androidx.lifecycle.Observer
import app.event.Event

class ResultObserver<T>(val fragment: HomeFragment) : Observer<Event<HomeViewModel.RefreshEvent>> {
    override fun onChanged(value: Event<HomeViewModel.RefreshEvent>) {
        value.getContentIfNotHandled()?.let {
            when (it) {
                is HomeViewModel.RefreshEvent.IsRefreshing -> {
                    fragment.unoSwipeRefreshUtil.setRefreshing(it.isRefreshing, it.withAnimation)
                }
            }
        }
    }
}
