/*
 * Holds the offer screen's data and actions. Creating the view model starts a cached load and sets
 * idle when it finishes. Later fetches and restart, cancel and deactivate each launch their own
 * coroutine in viewModelScope, which ends when the view model is cleared. uiState carries the
 * offer with its rates URL. resultState2 carries one-time ViewEvents wrapped in Event. The
 * internal fields are shared with the package-level functions that receive this view model.
 */
package app.offerdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiRepository
import app.loading.LoadingViewModel
import app.login.state.ActivationAction
import app.network.NetworkResponse
import app.source.DataSource
import app.event.Event
import kotlinx.coroutines.launch
import app.livedata.update
import offers.OfferDetails

class OfferDetailsViewModel(internal val useCase: ApiRepository) : LoadingViewModel() {
  internal val resources = OfferResources(stringProvider = dataStore, colorProvider = settings)
  /**
   * Start at 0 and 0.0 rather than null, though each may later be set to null.
   */
  internal var selectedIndex: Int? = 0
  internal var selectedMonthlyPrice: Double? = 0.0
  internal var selectedActivationCost: Double? = 0.0
  val uiState = MutableLiveData<UiState>()
  val resultState2 = MutableLiveData<Event<ViewEvent>>()

  init {
    setLoading(false, true)
    val dataSource = DataSource.CACHED
    // The package qualifier picks the top-level function that takes this view model, not the
    // member fetchOfferDetails(source) below. Only this first load sets idle on completion.
    viewModelScope.launch() {
      app.offerdetails.fetchOfferDetails(this@OfferDetailsViewModel, dataSource)
    }.invokeOnCompletion { setIdle() }
  }

  /**
   * NoResponse gives NetworkError; every other failure, for example a ServerError, gives
   * PaymentError.
   */
  fun handleResult(error: NetworkResponse.Failure) {
    when (error) {
      is NetworkResponse.Failure.NoResponse -> resultState2.update(Event(ViewEvent.NetworkError))
      is NetworkResponse.Failure.RequestError, is NetworkResponse.Failure.ServerError ->
        resultState2.update(Event(ViewEvent.PaymentError))
      else -> resultState2.update(Event(ViewEvent.PaymentError))
    }
  }

  /** Loads the offer again from the given source (a pull asks the API). */
  fun fetchOfferDetails(source: DataSource) {
    // Unlike the load in init, this one never calls setIdle when it completes.
    viewModelScope.launch { app.offerdetails.fetchOfferDetails(this@OfferDetailsViewModel, source) }
  }

  fun restart() {
    viewModelScope.launch { restartOffer(this@OfferDetailsViewModel) }
  }

  fun cancel() {
    viewModelScope.launch { cancelOption() }
  }

  fun deactivate() {
    viewModelScope.launch { deactivateOption() }
  }

  data class UiState(
    val offerDetails: OfferDetails,
    val basicTariffRatesUrl: String
  )

  /**
   * What the screen shows once: the result of an action, an error, the restart or delete sheet, or
   * the header again after a refresh.
   */
  sealed class ViewEvent {
    data class ActionResult(val actionWithOptionType: ActionWithOptionType) : ViewEvent()
    object PaymentError : ViewEvent()
    object NetworkError : ViewEvent()
    /**
     * Carries the two prices the restart sheet shows.
     */
    data class Activate(val monthlyPrice: Double, val activationCost: Double) : ViewEvent()
    object Deactivate : ViewEvent()
    object ShowHeader : ViewEvent()
    object OptionUpdateError : ViewEvent()
  }

  sealed class ResultState {
    object Idle : ResultState()
    object Loading : ResultState()
    data class RestartOption(val monthlyPrice: Double, val activationCost: Double) : ResultState()
    object Success : ResultState()
    data class SuccessfulResultScreen(val actionWithOptionType: ActivationAction) : ResultState()
    object Error : ResultState()
    object NoResponse : ResultState()
  }
}
