/*
 * Checks a number through the repository on viewModelScope and turns the outcome into one-shot
 * navigation or error events on events. Loading is switched on before the request, and setIdle
 * runs in both the success and failure branches, so loading ends whichever way the call returns.
 * Each of those branches posts one event.
 */
package app.syneto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiRepository
import app.loading.LoadingViewModel
import app.network.NetworkResponse
import app.network.ServerError
import app.event.Event
import app.livedata.postEvent
import kotlinx.coroutines.launch

class EnterMsisdnViewModel constructor(private val repository: ApiRepository) : LoadingViewModel() {
    /**
     * Sealed, so the only subtypes are the six declared here. The two navigation cases carry the
     * checked number on to the next screen.
     */
    sealed class NavigationEvent {
        object ShowServerError : NavigationEvent()
        object ShowTimeoutError : NavigationEvent()
        object ShowNetworkError : NavigationEvent()
        object ShowGenericError : NavigationEvent()

        data class GoToEnterPasswordScreen(val msisdn: String) : NavigationEvent()
        data class GoToOtpScreen(val msisdn: String) : NavigationEvent()
    }

    /**
     * Each outcome is wrapped in its own Event instance before it is posted.
     */
    val events: MutableLiveData<Event<NavigationEvent>> = MutableLiveData()

    fun checkMsisdn(msisdn: String) {
        viewModelScope.launch {
            setLoading(true, true)
            val response = repository.checkMsisdn(msisdn)
            response.doOnSuccess { result ->
                setIdle()

                // isOtpSent picks the next screen. If data is null or the flag is null, the
                // generic error is posted.
                when (result.data?.isOtpSent) {
                    false -> events.postEvent(Event(NavigationEvent.GoToEnterPasswordScreen(msisdn)))
                    true -> events.postEvent(Event(NavigationEvent.GoToOtpScreen(msisdn)))
                    else -> events.postEvent(Event(NavigationEvent.ShowGenericError))
                }
            }.doOnFailure { failure ->
                setIdle()

                // The is-checks run top to bottom and the first match wins. For example,
                // NoResponse maps to the network error and RequestError to the timeout error. Any
                // failure matching none of the three types gets the generic error.
                when (failure) {
                    is NetworkResponse.Failure.NoResponse -> events.postEvent(Event(NavigationEvent.ShowNetworkError))
                    is NetworkResponse.Failure.RequestError -> events.postEvent(Event(NavigationEvent.ShowTimeoutError))
                    is ServerError -> events.postEvent(Event(NavigationEvent.ShowServerError))
                    else -> events.postEvent(Event(NavigationEvent.ShowGenericError))
                }
            }
        }
    }
}
