/*
 * Renders the notification center state into the fragment's views. The empty state drives the
 * notice and the gradient, and the list state drives the list and its adapter entries.
 */
package notificationcenter

import androidx.activity.ViewHelpers
import androidx.lifecycle.Observer

class NotificationStateObserver(private val fragment: NotificationCenterFragment): Observer<NotificationCenterViewModel.UiState> {

    override fun onChanged(state: NotificationCenterViewModel.UiState) {
        when(state){
            is NotificationCenterViewModel.UiState.EmptyNotificationsList -> {
                ViewHelpers.showIf(fragment.binding.tvNotice) { state.isNoticeVisible }
                ViewHelpers.hide(fragment.binding.vGradient)
            }

            is NotificationCenterViewModel.UiState.NotificationsList -> {
                // Neither branch resets the views that the other branch changes.
                ViewHelpers.showIf(fragment.binding.recyclerView) { state.isNotificationsEntriesVisible }
                fragment.adapter.items.b(state.notificationsEntries)
            }
        }
    }
}
