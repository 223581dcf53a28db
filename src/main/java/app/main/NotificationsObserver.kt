package app.main

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

// Shows the tab bar's notification dot while the server reports waiting notifications.
class NotificationsObserver(private val fragment: MainFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding?.vNotificationIndicator?.isVisible = value
    }
}
