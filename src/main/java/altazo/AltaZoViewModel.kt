/*
 * Backs the phone selection screen by running two repository calls in viewModelScope and reporting
 * every outcome as a one-shot Event<Result> on events. fetchPaidMsisdns searches numbers with the
 * current searchTerm after a one-second wait. createMsisdnPaymentForm builds a pay-form request
 * and shows loading until it answers. Both calls map a NoResponse failure to NetworkError and any
 * other failure to DefaultError.
 */
package altazo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.event.Event
import app.extensions.normalizePhone
import app.livedata.postEvent
import app.loading.LoadingViewModel
import app.network.NetworkResponse
import com.selralin.cylatix.core.models.requests.CreateMsisdnPayFormRequest
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AltaZoViewModel(
    private val repository: UnoRepository
) : LoadingViewModel() {
    /**
     * Set only during the one-second wait in fetchPaidMsisdns, so calls that arrive during that
     * wait are dropped.
     */
    private var isLoading: Boolean = false

    val events = MutableLiveData<Event<Result>>()

    /**
     * The search request reads this after the delay, so it uses the latest term set during the
     * wait.
     */
    var searchTerm = ""

    fun createMsisdnPaymentForm(pendingOrders: ValidateFiscalCodeResponse.PendingOrders, price: String, phoneNumber: String) {
        viewModelScope.launch {
            setLoading(true, true)
            // A comma price such as "12,50" becomes 12.5; text that is not a number makes toFloat
            // throw, and a null sim is sent as an empty string.
            val orderCreatePayForm = CreateMsisdnPayFormRequest(
                pendingOrders.orderId.toString(),
                price.replace(',', '.').toFloat(),
                phoneNumber.normalizePhone(),
                pendingOrders.sim ?: ""
            )

            repository.createMsisdnPayForm(orderCreatePayForm)
                .doOnSuccess { response ->
                    setIdle()
                    // Nothing is posted when the link is null or empty.
                    response.invoiceLink?.let { invoiceLink ->
                        if (invoiceLink.isNotEmpty()) {
                            events.postValue(Event(Result.Selected(invoiceLink)))
                        }
                    }
                }
                .doOnFailure { error ->
                    setIdle()
                    if (error is NetworkResponse.Failure.NoResponse) {
                        events.postEvent(Event(Result.NetworkError))
                    } else {
                        events.postEvent(Event(Result.DefaultError))
                    }
                }
        }
    }

    fun fetchPaidMsisdns(requestId: Long) {
        viewModelScope.launch {
            // Example: calls at 0 s and 0.5 s run only one request, at about 1 s.
            if (isLoading) return@launch

            isLoading = true
            delay(1000L) // for debounce
            isLoading = false

            repository.getMsisdns(requestId, searchTerm)
                .doOnSuccess {
                    // A response that arrives but has success false is reported as Empty, not as
                    // an error.
                    if (it.success) {
                        events.postEvent(Event(Result.Loaded(searchTerm, it.data.msisdns)))
                    } else {
                        events.postEvent(Event(Result.Empty))
                    }
                }.doOnFailure { error ->
                    if (error is NetworkResponse.Failure.NoResponse) {
                        events.postEvent(Event(Result.NetworkError))
                    } else {
                        events.postEvent(Event(Result.DefaultError))
                    }
                }
        }
    }

    /**
     * In this file, Selected carries the invoice link, and Loaded keeps the query it answered
     * alongside the numbers.
     */
    sealed class Result {
        data class Selected(val msisdn: String) : Result()
        object NetworkError : Result()
        object Empty : Result()
        object DefaultError : Result()
        data class Loaded(val query: String, val items: List<String>) : Result()
    }
}
