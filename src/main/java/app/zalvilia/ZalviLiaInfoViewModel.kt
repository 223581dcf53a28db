package app.zalvilia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.loading.LoadingViewModel
import app.utils.FormatUtils
import com.selralin.cylatix.core.models.requests.CreateMsisdnPayFormRequest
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

    /**
     * Shows the order's next step, with the price of a number to choose; without the price the
     * step cannot be told, so the failure dialog shows.
     */
    fun loadOrderStatus(order: PendingOrders) {
        viewModelScope.launch {
            setLoading(true, false)
            repository.getAltaZoPrice()
                .doOnSuccess {
                    setIdle()
                    uiState.value = UiState(ActivationStep.of(order.statusId), order, FormatUtils.format(it.data.price))
                }
                .doOnFailure {
                    setIdle()
                    uiState.value = UiState(ActivationStep.UnknownError, order, null)
                }
        }
    }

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
            // The invoice of the order's chosen number (as in AltaZoViewModel.createMsisdnPaymentForm);
            // a refusal, a missing link or no answer throws.
            runCatching {
                repository.createMsisdnPayForm(
                    CreateMsisdnPayFormRequest(
                        order.orderId.toString(),
                        price.replace(',', '.').toFloat(),
                        order.pendingAltaZo.orEmpty(),
                        order.sim.orEmpty()
                    )
                ).get()!!.invoiceLink!!
            }
                .onSuccess { url ->
                    events.value = app.event.Event(Event.GoToPaymentWebView(url = url, order = order))
                }
                .onFailure { events.value = app.event.Event(Event.PaymentFailed) }
        }
    }

    /**
     * price may be null.
     */
    data class UiState(
        val orderStatus: ActivationStep,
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
