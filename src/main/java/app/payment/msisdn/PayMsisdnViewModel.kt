/*
 * Drives the number-payment screen by publishing one-shot PayMsisdnEvent values through a LiveData
 * that the web view fragment observes. confirmPayment chains two repository calls, updating the
 * order status and then starting KYC, so the second runs only after the first succeeds. Every
 * outcome clears the loading state before posting exactly one event, and all failures of either
 * call go through onFailure.
 */
package app.payment.msisdn

import androidx.lifecycle.MutableLiveData
import api.UnoRepository
import app.event.Event
import app.loading.LoadingViewModel
import app.network.NetworkResponse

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

    /**
     * Each value is wrapped in Event so an observer can consume it once; it is assigned with
     * value, which LiveData allows only on the main thread.
     */
    val events = MutableLiveData<Event<PayMsisdnEvent>>()

    /**
     * After the number is paid: the order is marked as started by the customer and its KYC starts,
     * whose page then opens in the browser.
     */
    suspend fun confirmPayment(orderId: Long) {
        setLoading(true, false)
        paymentRepository.updateOrderStatus(orderId)
            .doOnSuccess {
                paymentRepository.startKyc(orderId)
                    .doOnSuccess { response ->
                        setIdle()
                        // A successful call can still carry status false, which becomes
                        // UnknownErrorEvent rather than opening the browser.
                        events.value = Event(
                            if (response.status) PayMsisdnEvent.ShowWebBrowserEvent(response.url)
                            else PayMsisdnEvent.UnknownErrorEvent
                        )
                    }
                    .doOnFailure { onFailure(it) }
            }
            .doOnFailure { onFailure(it) }
    }

    /**
     * Only NoResponse maps to NetworkErrorEvent; every other failure kind maps to
     * UnknownErrorEvent.
     */
    private fun onFailure(failure: NetworkResponse.Failure) {
        setIdle()
        events.value = Event(
            if (failure is NetworkResponse.Failure.NoResponse) PayMsisdnEvent.NetworkErrorEvent
            else PayMsisdnEvent.UnknownErrorEvent
        )
    }
}
