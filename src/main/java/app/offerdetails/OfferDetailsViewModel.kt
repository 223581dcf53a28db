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

class OfferDetailsViewModel(private val useCase: ApiRepository) : LoadingViewModel() {
  private val resources = OfferResources(stringProvider = dataStore, colorProvider = settings)
  private var selectedIndex: Int? = 0
  private var selectedMonthlyPrice: Double? = 0.0
  private var selectedActivationCost: Double? = 0.0
  val uiState = MutableLiveData<UiState>()
  val resultState2 = MutableLiveData<Event<ResultState>>()

  init {
    setLoading(false, true)
    // The first load asks for cached data rather than a fresh request.
    val dataSource = DataSource.CACHED
    // invokeOnCompletion calls setIdle whether the load finishes, throws, or is cancelled with
    // viewModelScope.
    viewModelScope.launch() {
      useCase.getOfferDetails(dataSource)
    }.invokeOnCompletion { setIdle() }
  }

  /**
   * Only NoResponse gets its own state; every other failure, including any subtype not listed,
   * maps to Error.
   */
  fun handleResult(error: NetworkResponse.Failure) {
    when (error) {
      is NetworkResponse.Failure.NoResponse -> resultState2.update(Event(ResultState.NoResponse))
      is NetworkResponse.Failure.RequestError, is NetworkResponse.Failure.ServerError ->
        resultState2.update(Event(ResultState.Error))
      else -> resultState2.update(Event(ResultState.Error))
    }
  }

  data class UiState(
    val offerDetails: OfferDetails,
    val basicTariffRatesUrl: String
  )

  /**
   * Sealed, so a when over it without an else branch must list every state.
   */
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
