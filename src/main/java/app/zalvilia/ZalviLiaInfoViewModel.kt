package app.zalvilia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.activation2.ActivationStatus
import app.loading.LoadingViewModel
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse.PendingOrders
import kotlinx.coroutines.launch

class ZalviLiaInfoViewModel(
    private val repository: UnoRepository
) : LoadingViewModel() {
    val uiState = MutableLiveData<UiState>()
    /**
     * Each event is wrapped so observers can consume it once and a redelivered value does not
     * repeat it.
     */
    val events = MutableLiveData<app.event.Event<Event>>()

    fun startKycVerification(orderId: Long) {
        viewModelScope.launch {
            // Success emits nothing; any thrown failure becomes ShowDefaultError.
            runCatching { repository.startKyc(orderId) }
                .onFailure { events.value = app.event.Event(Event.ShowDefaultError) }
        }
    }

    fun payOrder(order: PendingOrders, price: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so events.value can be set directly in these
            // callbacks.
            runCatching { repository.payOrder(order.orderId, price) }
                .onSuccess { response ->
                    events.value = app.event.Event(Event.GoToPaymentWebView(url = response.url, order = order))
                }
                .onFailure { events.value = app.event.Event(Event.PaymentFailed) }
        }
    }

    /**
     * price may be null.
     */
    data class UiState(
        val orderStatus: ActivationStatus,
        val order: PendingOrders,
        val price: String?,
    )

    sealed class Event {
        data class GoToPaymentWebView(
            val url: String,
            val order: PendingOrders,
        ) : Event()

        object PaymentFailed : Event()

        object ShowDefaultError : Event()
    }
}
