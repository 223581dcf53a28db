package app.payment.msisdn

import androidx.lifecycle.MutableLiveData
import api.UnoRepository
import app.event.Event
import app.loading.LoadingViewModel

class PayMsisdnViewModel(val paymentRepository: UnoRepository) :
    LoadingViewModel() {

    sealed interface PayMsisdnEvent {
        object SuccessEvent : PayMsisdnEvent
        object CancelledEvent : PayMsisdnEvent
        object FailedEvent : PayMsisdnEvent
        object TimedOutEvent : PayMsisdnEvent
        data class ShowWebBrowserEvent(val url: String) : PayMsisdnEvent
        object NetworkErrorEvent : PayMsisdnEvent
        object UnknownErrorEvent : PayMsisdnEvent
    }

    val events = MutableLiveData<Event<PayMsisdnEvent>>()
}
