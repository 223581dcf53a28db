/*
 * Starts KYC for an order through the repository and reports the result as one-shot events on
 * events. A successful response with status true and a URL yields a browser event; a false status
 * or a failure yields an error event, split by whether the network gave no response. Loading state
 * is set at the start and reset to idle on every path.
 */
package ui.zalvilia.kyc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.event.Event
import app.loading.LoadingViewModel
import app.network.NetworkResponse
import com.selralin.cylatix.core.models.responses.KycStartResponse
import kotlinx.coroutines.launch

class KycVerificationViewModel(private val repository: UnoRepository) : LoadingViewModel() {

    val events = MutableLiveData<Event<KycEvent>>()

    /**
     * Callers launch this in viewModelScope, from the fragment or from a retry or OK click.
     */
    suspend fun startKyc(orderId: Long) {
        setLoading(true, false)
        repository.startKyc(orderId)
            .doOnSuccess { response: KycStartResponse ->
                if (response.status){
                    // A true status with a null url still ends in setIdle but posts no event.
                    viewModelScope.launch { runKycFlow(orderId, response.url) }
                } else {
                    setIdle()
                    events.value = Event(KycEvent.DefaultErrorEvent)
                }
            }
            .doOnFailure {
                setIdle()
                // Only NoResponse yields NetworkErrorEvent, whose panel offers a retry; any other
                // failure gets the general error.
                if (it is NetworkResponse.Failure.NoResponse) {
                    events.value = Event(KycEvent.NetworkErrorEvent)
                } else {
                    events.value = Event(KycEvent.DefaultErrorEvent)
                }
            }
    }

    private fun runKycFlow(orderId: Long, url: String?) {
        setIdle()
        url?.let { events.value = Event(KycEvent.ShowWebBrowserEvent(it)) }
    }

    /**
     * The three outcomes KycStateObserver handles.
     */
    sealed class KycEvent {
        data class ShowWebBrowserEvent(val url: String) : KycEvent()
        object NetworkErrorEvent : KycEvent()
        object DefaultErrorEvent : KycEvent()
    }
}
