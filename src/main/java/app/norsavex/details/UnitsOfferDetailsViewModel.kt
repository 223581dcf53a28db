/*
 * Loads offer details once, at construction, and exposes them as UiState, while option removal
 * reports its outcome as ViewEvents. For Data, Voice, VoiceOffNet and Sms, the offer is fetched in
 * viewModelScope and mapped by UnitsOfferDetailsMapper. Other types, and a failed fetch, get the
 * mapper's empty state with no offer. activateOption switches the LoadingViewModel loading state
 * around repository.removeOption and routes failures through handleResult.
 */
package app.norsavex.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.loading.LoadingViewModel
import app.login.state.ProductType
import app.network.NetworkResponse
import app.network.OptionFailure
import app.event.Event
import app.livedata.postEvent
import extra.units.AvailableExtraUnitsModel
import kotlinx.coroutines.launch

class UnitsOfferDetailsViewModel(
    internal val params: UnitsOfferDetailsParameters,
    internal val repository: UnoRepository
) : LoadingViewModel() {


    val uiState = MutableLiveData<UiState>()
    val events = MutableLiveData<Event<ViewEvent>>()
    init {

        // Only these four types start a fetch; any other type goes straight to the empty state.
        if (params.dataType == ProductType.Data
            || params.dataType == ProductType.Voice
            || params.dataType == ProductType.VoiceOffNet
            || params.dataType == ProductType.Sms
       )  {
            viewModelScope.launch {
                // The lambda receiving unitsOffer builds LoadedState from it; the other ignores
                // its argument and builds EmptyState, so a failed fetch still produces a state.
                UnitsOfferFetchCoroutine()
                    .invoke(params.dataType, repository)
                    .fold(
                        { unitsOffer ->
                            uiState.value =  UnitsOfferDetailsMapper(unitsOffer,params,getDataStore())
                            .buildUiState(UnitsOfferDetailsMapper.OfferDetailsState.LoadedState)
                        },
                        { uiState.value =  UnitsOfferDetailsMapper(null,params,getDataStore())
                            .buildUiState(UnitsOfferDetailsMapper.OfferDetailsState.EmptyState) }
                    )


            }
        } else  {
            // Set synchronously in init, so the value is already present when the fragment first
            // observes.
            uiState.value =  UnitsOfferDetailsMapper(null,params,getDataStore())
                .buildUiState(UnitsOfferDetailsMapper.OfferDetailsState.EmptyState)
        }
    }

    /**
     * Only NoResponse maps to ShowError; RequestError, ServerError and any other failure all post
     * ShowOptionActivated.
     */
    internal fun handleResult(failure: NetworkResponse.Failure) =
        when (failure) {
            is NetworkResponse.Failure.NoResponse -> {
                events.postEvent(ViewEvent.ShowError)
            }

            is NetworkResponse.Failure.RequestError -> {
                events.postEvent(ViewEvent.ShowOptionActivated)
            }

            is NetworkResponse.Failure.ServerError -> {
                events.postEvent(ViewEvent.ShowOptionActivated)
            }

            else -> {
                events.postEvent(ViewEvent.ShowOptionActivated)

            }
        }

    fun activateOption(iOptionId: Int) {
        viewModelScope.launch {
            setLoading(true,true)

            repository.removeOption(iOptionId)
                .doOnSuccess {
                    // setIdle runs before the event on both paths, ending the loading state
                    // started above.
                    setIdle()
                    events.postEvent(ViewEvent.NavigateBack)

                }
                .doOnFailure { failure ->
                    setIdle()

                    // OptionFailure is checked first, so it never reaches handleResult.
                    if(failure is OptionFailure){
                        events.postEvent(ViewEvent.ShowOptionFailed)
                    } else {

                        handleResult(failure)
                    }
                }
        }
    }

    sealed class ViewEvent {
        object NavigateBack : ViewEvent()
        object ShowOptionActivated : ViewEvent()
        object ShowError : ViewEvent()
        object ShowOptionFailed : ViewEvent()
    }

    data class UiState(
        val availableExtrasList: List<AvailableExtraUnitsModel>?,
        val addText: String,
        val leftText: CharSequence,
        val limitText: CharSequence,
        val subtitleText: CharSequence
    )
}
