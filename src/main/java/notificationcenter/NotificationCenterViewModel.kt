/*
 * Loads notifications once, when the view model is created, and exposes the result as a UI state
 * plus one-shot events. On success, each entry's date is converted from UTC to the device's local
 * time. The list is then sorted newest first, and either a list state or an empty state is chosen.
 * A failure sets no state and only sends an event. In both outcomes, idle is set before anything
 * is published.
 */
package notificationcenter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.event.Event
import app.livedata.postEvent
import app.loading.LoadingViewModel
import app.network.NetworkResponse
import app.ui.notifications.NotificationHolder
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.launch

class NotificationCenterViewModel(
    private val repository: UnoRepository,
) : LoadingViewModel() {

    val uiState: MutableLiveData<UiState> = MutableLiveData()
    val events: MutableLiveData<Event<UiEvent>> = MutableLiveData()

    init {
        viewModelScope.launch {
            setLoading(false, false)

            repository.getNotifications()
                .doOnSuccess {
                    setIdle()

                    (it.data
                        ?.map { data ->
                            val localDateTime = OffsetDateTime.of(data.date, ZoneOffset.UTC)
                                .atZoneSameInstant(ZoneId.systemDefault())
                                .toLocalDateTime()
                            NotificationHolder.Item(data.message, localDateTime)
                        }
                        ?: emptyList())
                        .let {
                            uiState.value = when (it.isNotEmpty()) {
                                true -> UiState.NotificationsList(it.sortedWith(NotificationDateComparator()))
                                false -> UiState.EmptyNotificationsList()
                            }

                            // Loaded is sent after uiState is set, so the new state is already in
                            // place when the event arrives.
                            postEvent(events, Event(UiEvent.Loaded))
                        }
                }
                .doOnFailure {
                    setIdle()

                    // Only NoResponse gives Completed; request errors, server errors and any other
                    // failure all give Failed.
                    when (it) {
                        is NetworkResponse.Failure.NoResponse -> {
                            postEvent(events, Event(UiEvent.Completed))
                        }
                        is NetworkResponse.Failure.RequestError -> {
                            postEvent(events, Event(UiEvent.Failed))
                        }
                        is NetworkResponse.Failure.ServerError -> {
                            postEvent(events, Event(UiEvent.Failed))
                        }
                        else -> {
                            postEvent(events, Event(UiEvent.Failed))
                        }
                    }
                }
        }
    }

    sealed class UiState {
        data class EmptyNotificationsList(val isNoticeVisible: Boolean = true) : UiState()
        data class NotificationsList(
            val notificationsEntries: List<NotificationHolder.Item>,
            val isNotificationsEntriesVisible: Boolean = true,
        ) : UiState()
    }

    sealed class UiEvent {
        object Loaded : UiEvent()
        object Failed : UiEvent()
        object Completed : UiEvent()
    }
}
