package app.main2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.loading.LoadingViewModel
import app.event.Event
import kotlinx.coroutines.launch

class MainViewModel(
    val repository: UnoRepository
): LoadingViewModel() {

    sealed class UiEvent {
        object ShowOffers: UiEvent()
    }

    /**
     * Each value is wrapped in Event; ResultObserver acts only on ShowOffers content.
     */
    val events = MutableLiveData<Event<UiEvent>>()
    val hasNotifications = MutableLiveData<Boolean>()

    // Logs out and leaves for the phone-number screen (after a minute in the background).
    fun forceLogout() {
        viewModelScope.launch { repository.refreshSession() }
    }

    // Logs in again with the stored credentials, then asks about notifications (the tab bar's dot).
    fun accountRefresh() {
        viewModelScope.launch {
            LoginCoroutine(this@MainViewModel)()
            CheckNotificationsCoroutine(this@MainViewModel)()
        }
    }

    // Asks the server whether notifications wait; the tab bar's dot follows the answer.
    fun refreshActiveOrder() {
        viewModelScope.launch { CheckNotificationsCoroutine(this@MainViewModel)() }
    }

}
