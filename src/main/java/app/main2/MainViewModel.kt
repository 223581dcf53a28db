package app.main2

import androidx.lifecycle.MutableLiveData
import api.UnoRepository
import app.loading.LoadingViewModel
import app.event.Event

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

}
