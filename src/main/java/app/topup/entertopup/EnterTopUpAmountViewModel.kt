/*
 * Runs the top-up payment request and turns its outcome into one-off events, and also holds the
 * amount state that the screen both writes and observes. commitPayment sets loading, calls the
 * repository and returns to idle on either outcome. It then publishes one SingleEvent, except when
 * a success lacks the success flag or data, in which case it publishes nothing.
 */
package app.topup.entertopup

import api.UnoRepository
import app.event.SingleEvent
import app.livedata.publish
import app.loading.LoadingViewModel
import app.network.NetworkResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EnterTopUpAmountViewModel(
    val args: EnterTopUpAmountParameters,
    private val repository: UnoRepository,
) : LoadingViewModel() {

    data class UiState(
        val amount: Int,
    )

    sealed class Event {
        object ShowError : Event()
        object ShowSuccess : Event()
        data class GoToPayWebView(
            val url: String,
            val acceptUrl: String,
            val cancelUrl: String,
            val declineUrl: String,
            val postObject: String
        ) : Event()
    }

    val uiState = MutableLiveData<UiState>()
    val events = MutableLiveData<SingleEvent<Event>>()

    /**
     * The amount arrives already scaled by 100. Missing success, back or error URLs become fixed
     * placeholder strings, so the event's redirect fields are never null.
     */
    fun commitPayment(amount: Int) {
        viewModelScope.launch {
            setLoading(true, false)

            repository.commitPayment(amount)
                .doOnSuccess {
                    setIdle()
                    if (it.success) {
                        it.data?.let { data ->
                            events.publish(
                                SingleEvent(
                                    Event.GoToPayWebView(
                                        data.paymentFormUrl,
                                        data.successUrl ?: "noAcceptUrlProvided",
                                        data.backUrl ?: "noBackUrlProvided",
                                        data.errorUrl ?: "noErrorUrlProvided",
                                        data.getPaymentRequestParameters()
                                    )
                                )
                            )
                        }
                    }
                }
                .doOnFailure {
                    setIdle()
                    // Only NoResponse yields ShowSuccess. RequestError, ServerError and every
                    // other failure publish ShowError, so the explicit branch and the else branch
                    // act alike.
                    when (it) {
                        is NetworkResponse.Failure.NoResponse -> events.publish(SingleEvent(Event.ShowSuccess))
                        is NetworkResponse.Failure.RequestError, is NetworkResponse.Failure.ServerError -> events.publish(SingleEvent(Event.ShowError))
                        else -> events.publish(SingleEvent(Event.ShowError))
                    }
                }
        }
    }

}
