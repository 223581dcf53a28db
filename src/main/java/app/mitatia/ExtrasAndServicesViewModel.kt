/*
 * Holds the state for an extras and services screen: a repository, options live data and a
 * screenEvents stream that the activateOption and checkDebtState extensions emit into. Each of
 * those actions sets loading, calls the repository, returns to idle and then posts a ScreenState.
 * Their failures are funnelled through emitResultScreen.
 */
package app.mitatia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.loading.LoadingViewModel
import app.login.state.OptionType
import app.network.NetworkResponse
import app.event.Event
import app.livedata.emit
import kotlinx.coroutines.launch

class ExtrasAndServicesViewModel(
    internal val repository: UnoRepository
) : LoadingViewModel() {

    internal val optionsLiveData = MutableLiveData<OptionsState>()
    internal var optionsState: OptionsState? = null
    internal var pendingOptionsState: OptionsState? = null

    internal val screenEvents = MutableLiveData<Event<ScreenState>>()

    init {
        // Launches ExtrasFetchJob as soon as the model is created; viewModelScope cancels it when
        // the model is cleared.
        viewModelScope.launch { ExtrasFetchJob() }

    }

    // Maps a failed request to the matching error screen.
    internal fun emitResultScreen(failure: NetworkResponse.Failure, withNavigation: Boolean) {
        // Only NoResponse maps to the network screen. Every other failure, listed or not, gets the
        // default screen, and withNavigation is passed through unchanged.
        when (failure) {
            is NetworkResponse.Failure.NoResponse ->
                screenEvents.emit(Event(ScreenState.NetworkErrorScreen(withNavigation)))

            is NetworkResponse.Failure.RequestError, is NetworkResponse.Failure.ServerError ->
                screenEvents.emit(Event(ScreenState.DefaultErrorScreen(withNavigation)))

            else -> screenEvents.emit(Event(ScreenState.DefaultErrorScreen(withNavigation)))
        }
    }

    sealed class ScreenState {
        object Success : ScreenState()
        object NotAvailable : ScreenState()
        data class NetworkErrorScreen(val withNavigation: Boolean) : ScreenState()
        data class DefaultErrorScreen(val withNavigation: Boolean) : ScreenState()
        /**
         * Filled by checkDebtState with the positive next payment and the subscriptions' balance.
         */
        data class ProcessingDebtErrorScreen(
            val nextPayment: Double,
            val balance: Double
        ) : ScreenState()

        data class ShowActivationDialog(
            val monthlyPrice: Double,
            val activationCost: Double,
            val type: OptionType,
            val extraData: CharSequence?,
            val optionId: Int
        ) : ScreenState()
    }

    sealed class OptionsState {
        data class OptionsList(val optionsEntries: List<Any>) : OptionsState()

        data class EmptyOptions(val noticeText: CharSequence) : OptionsState()
    }
}
