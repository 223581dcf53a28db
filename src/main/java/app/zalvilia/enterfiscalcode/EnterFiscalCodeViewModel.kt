/*
 * Validates a fiscal code through the repository and turns the outcome into one-shot navigation
 * events for the screen to observe. checkFiscalCode marks the screen as loading, returns it to
 * idle on both the success and failure paths, and posts exactly one event per call.
 */
package app.zalvilia.enterfiscalcode

import app.livedata.update
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiRepository
import app.activation2.ActivationStatus
import app.event.Event
import app.loading.LoadingViewModel
import app.network.NetworkResponse
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import kotlinx.coroutines.launch

class EnterFiscalCodeViewModel(private val repository: ApiRepository) : LoadingViewModel() {

  val navigationEvents = MutableLiveData<Event<NavigationEvent>>()

  sealed class NavigationEvent {
    object ErrorOccurred : NavigationEvent()

    object NoPendingOrders : NavigationEvent()

    object ActivationPending : NavigationEvent()

    data class NavigateZalviLiaInfoScreen(val data: ValidateFiscalCodeResponse.PendingOrders) : NavigationEvent()

    data class NavigateSelectOrderScreen(val data: List<ValidateFiscalCodeResponse.PendingOrders>) : NavigationEvent()
  }

  fun checkFiscalCode(fiscalCode: String) {
    viewModelScope.launch {
      setLoading(true, false)

      repository
        .validateFiscalCode(fiscalCode)
        .doOnSuccess {
          setIdle()
          // Orders with UnknownStatus are dropped before counting. For example, three pending
          // orders with one unknown leave two, which leads to NavigateSelectOrderScreen, while a
          // single remaining order goes to NavigateZalviLiaInfoScreen.
          val orders = it.data?.pendingOrders?.filter { order ->
            order.statusId != ActivationStatus.UnknownStatus
          }

          when {
            // This branch is checked first, so a successful response that also carries code 11
            // still navigates to the orders if any remain.
            it.success && !orders.isNullOrEmpty() -> {
              val navigationEvent =
                if (orders.size > 1) NavigationEvent.NavigateSelectOrderScreen(orders)
                else NavigationEvent.NavigateZalviLiaInfoScreen(orders.first())
              navigationEvents.update(Event(navigationEvent))
            }
            // Response code 11 is reported as having no pending orders
            it.code == 11 -> {
              navigationEvents.update(Event(NavigationEvent.NoPendingOrders))
            }
            it.success -> navigationEvents.update(Event(NavigationEvent.NoPendingOrders))
            else -> navigationEvents.update(Event(NavigationEvent.ErrorOccurred))
          }
        }
        .doOnFailure {
          setIdle()
          when {
            // A failure with no response at all becomes ActivationPending, and every other failure
            // becomes ErrorOccurred.
            it is NetworkResponse.Failure.NoResponse -> navigationEvents.update(Event(NavigationEvent.ActivationPending))
            else -> navigationEvents.update(Event(NavigationEvent.ErrorOccurred))
          }
        }
    }
  }
}
