/*
 * Holds the network calls behind the SIM card screen and reports their outcome as one-shot events
 * on result. reserveSimAndMsisdn reserves through the repository and, on success, chains into
 * updateOrder. Both map a NoResponse failure to NavigateNext, and a missing body or success false
 * to ShowError. Both clear the loading state with setIdle before posting.
 */
package app.simcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiRepository
import app.livedata.postEvent
import app.loading.LoadingViewModel
import app.network.NetworkResponse
import app.event.Event
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import kotlinx.coroutines.launch

class SimCardNumberViewModel(internal val repository: ApiRepository) : LoadingViewModel() {

  private val _result = MutableLiveData<Event<ViewEffect>>()

  /**
   * Exposes the same object as _result, typed as MutableLiveData.
   */
  val result: MutableLiveData<Event<ViewEffect>> get() = _result

  /** Reserves the sim card for the order and, when that succeeds, updates the order with it. */
  suspend fun reserveSimAndMsisdn(
    order: ValidateFiscalCodeResponse.PendingOrders,
    fiscalCode: String,
    cardNumber: String,
  ) {
    val result = repository.reserveSimAndMsisdn(
      orderId = order.orderId,
      fiscalCode = fiscalCode,
      cardNumber = cardNumber,
    )

    // Branches are tested in order, so a NoResponse failure matches before the body is read. On
    // success, setIdle is left to updateOrder.
    when {
      result is NetworkResponse.Failure.NoResponse -> {
        setIdle()
        _result.postEvent(Event(ViewEffect.NavigateNext))
      }
      result.get() == null -> {
        setIdle()
        _result.postEvent(Event(ViewEffect.ShowError))
      }
      result.get()?.success == false -> {
        setIdle()
        _result.postEvent(Event(ViewEffect.ShowError))
      }
      result.get()?.success == true -> {
        updateOrder(order, fiscalCode, cardNumber)
      }
    }
  }

  /** Checks the ICCID with the backend: the result arrives as a ViewEffect. */
  fun performCheck(cardNumber: String) {
    // Runs in viewModelScope, so the check is cancelled when the view model is cleared.
    viewModelScope.launch { checkSimCardNumberCoroutine(cardNumber) }
  }

  /** For an MNP order: reserves the order's own number with the SIM, then updates the order. */
  fun launchMnpLogic(order: ValidateFiscalCodeResponse.PendingOrders, cardNumber: String) {
    viewModelScope.launch { mnpLogicCoroutine(order, cardNumber) }
  }

  /***** PRIVATES *****/

  private suspend fun updateOrder(
    order: ValidateFiscalCodeResponse.PendingOrders,
    fiscalCode: String,
    cardNumber: String,
  ) {
    val result = repository.updateOrderSim(order.orderId, fiscalCode, cardNumber)
    // Called before the branches, so loading ends whatever the outcome.
    setIdle()

    when {
      result is NetworkResponse.Failure.NoResponse -> {
        _result.postEvent(Event(ViewEffect.NavigateNext))
      }
      result.get() == null -> {
        _result.postEvent(Event(ViewEffect.ShowError))
      }
      result.get()?.success == false -> {
        _result.postEvent(Event(ViewEffect.ShowError))
      }
      result.get()?.success == true -> {
        // Carries back the same order that was passed in.
        _result.postEvent(Event(ViewEffect.MnpLogicDone(order)))
      }
    }
  }

  /**
   * Outcomes the screen reacts to. Each one is posted wrapped in an Event.
   */
  sealed class ViewEffect {

    object Idle : ViewEffect()

    object ShowError : ViewEffect()

    object NavigateNext : ViewEffect()

    data class MnpLogicDone(val order: ValidateFiscalCodeResponse.PendingOrders) : ViewEffect()

    data class SuccessfulVerified(val simCardNumber: String) : ViewEffect()

    /** Wrapped for the observer, which takes each effect once. */
    fun event() = Event(this)
  }
}
