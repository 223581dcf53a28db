/*
 * Loads the free numbers for an order and purchases one, posting each outcome to state wrapped in
 * an Event. Both calls run in viewModelScope and set state from inside the coroutine.
 */
package app.telrorex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.event.Event
import app.loading.LoadingViewModel
import java.io.IOException
import kotlinx.coroutines.launch

class TelroRexSelectViewModel(val repository: UnoRepository) : LoadingViewModel() {

    val state = MutableLiveData<Event<TelroRexEvent>>()
    sealed class TelroRexEvent {
        data class ShowMsisdnsListEvent(val msisdns: List<String>) : TelroRexEvent()
        object NavigateEvent : TelroRexEvent()
        object DefaultErrorEvent : TelroRexEvent()
        object NetworkErrorEvent : TelroRexEvent()
        object ErrorOkEvent : TelroRexEvent()
    }

    fun fetchMsisdns(orderId: Long) {
        viewModelScope.launch {
            try {
                val msisdns = repository.getFreeMsisdns(orderId)
                state.value = Event(TelroRexEvent.ShowMsisdnsListEvent(msisdns))
            } catch (e: IOException) {
                state.value = Event(TelroRexEvent.NetworkErrorEvent)
            } catch (e: Exception) {
                state.value = Event(TelroRexEvent.ErrorOkEvent)
            }
        }
    }

    fun purchaseTelroRex(orderId: Long, sim: String, msisdn: String) {
        viewModelScope.launch {
            try {
                repository.selectTelroRex(orderId, msisdn, sim)
                state.value = Event(TelroRexEvent.NavigateEvent)
            } catch (e: Exception) {
                state.value = Event(TelroRexEvent.DefaultErrorEvent)
            }
        }
    }
}
