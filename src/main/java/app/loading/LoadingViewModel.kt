/*
 * Base view model that publishes loading, message and result states as Event-wrapped LiveData,
 * which BaseFragment's observers consume. setIdle and setLoading wrap a UiState in an Event and
 * hand it to postEvent.
 */
package app.loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.ColorResolver
import resources.DimensionResolver
import resources.DrawableResolver
import resources.TextResolver
import app.livedata.postEvent

abstract class LoadingViewModel : ViewModel(), KoinComponent {

    val settings: ColorResolver by inject()
    private val account: DimensionResolver by inject()
    private val cache: DrawableResolver by inject()
    val dataStore: TextResolver by inject()

    val loadingState = MutableLiveData<Event<UiState>>()
    val messageState = MutableLiveData<Event<MessageState?>>()
    val resultState = MutableLiveData<Event<ResultState?>>()

    fun setIdle() {
        loadingState.postEvent(Event(UiState.Idle))
    }

    fun setLoading(blur: Boolean, lockInput: Boolean) {
        loadingState.postEvent(Event(UiState.Loading(blur, lockInput)))
    }

    /**
     * Loading carries whether to blur the screen behind the loader and a lockInput flag. Idle
     * carries no data.
     */
    sealed class UiState {
        class Loading(val blur: Boolean, val lockInput: Boolean): UiState()
        object Idle : UiState()
    }

    data class MessageState(
        val message: String
    )

    /**
     * ResultObserver passes removableSessionData, null by default, to Repository.deleteItem.
     */
    data class ResultState(
        val removableSessionData: String? = null
    )
}
