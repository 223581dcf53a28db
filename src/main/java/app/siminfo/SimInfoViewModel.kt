/*
 * Holds the SIM info screen's state. A UiState feeds the views, and one-shot error events feed the
 * dialogs.
 */
package app.siminfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.event.Event
import app.loading.LoadingViewModel
import kotlinx.coroutines.launch

class SimInfoViewModel(val repository: UnoRepository) : LoadingViewModel() {

    internal val uiState = MutableLiveData<UiState>()
    /**
     * Errors are wrapped in Event so an observer can check whether each one has already been
     * handled.
     */
    internal val errorEvent = MutableLiveData<Event<SimInfoError>>()

    init {
        // Loading starts once, when the view model is created, on viewModelScope, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch { fetch() }
    }

    internal data class UiState(
        val simStatusText: CharSequence,
        val suspensionDateText: CharSequence,
        val pukText: CharSequence,
        val simStatusColor: Int,
    )

    /**
     * ErrorObserver offers a retry only for NetworkError.
     */
    internal sealed class SimInfoError {

        object NetworkError : SimInfoError()
        object GenericError : SimInfoError()

    }
}
