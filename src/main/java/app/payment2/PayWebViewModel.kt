/*
 * Holds the WebViewParameters that PayWebViewClient matches URLs against. It exposes result, a
 * LiveData carrying Event-wrapped Success, Cancelled or Failed outcomes.
 */
package app.payment2

import androidx.lifecycle.MutableLiveData
import app.loading.LoadingViewModel
import app.event.Event

class PayWebViewModel(val parameters: WebViewParameters) : LoadingViewModel() {
    sealed interface PaymentResult {
        /** Payment succeeded. */
        object Success : PaymentResult

        /** Payment cancelled. */
        object Cancelled : PaymentResult

        /** Payment failed. */
        object Failed : PaymentResult
    }

    val result = MutableLiveData<Event<PaymentResult>>()
}
