/*
 * Holds the details of one extra or service chosen by Parameters and exposes them as a UiState
 * plus one-shot SingleEvent events. Loading starts in init; fetchDetails narrows a fetched list to
 * the item with the matching option id, and findExtra or findService turn it into state, or into a
 * Back event when nothing matches. An extra's price, activation cost and running-out flag are
 * cached in fields so later restart and delete taps can carry them in their events. Loading
 * failures map to Close, Finish or Back, and action failures to Close or Finish.
 */
package app.mitatia.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UnoRepository
import app.event.SingleEvent
import app.loading.LoadingViewModel
import app.login.state.ActivationAction
import app.login.state.OptionType
import app.network.AppExt
import app.network.NetworkResponse
import app.network.NoResponse
import app.livedata.emit
import kotlinx.coroutines.launch

class ExtrasDetailsViewModel(
    internal val params: Parameters,
    internal val interactor: UnoRepository
) : LoadingViewModel() {

    /**
     * Cached from the last extra found; a service leaves them at these defaults, so its events
     * carry 0.0, false and 0.0.
     */
    internal var price: Double = 0.0
    internal var isRunningOut: Boolean = false
    internal var activationCost: Double? = 0.0

    val uiState = MutableLiveData<UiState>()
    val events = MutableLiveData<SingleEvent<Event>>()

    /**
     * The load begins as soon as the view model is built, and LiveData hands the latest state to
     * the fragment when it starts observing.
     */
    init {
        viewModelScope.launch {
            fetchCoroutine()
        }
    }

    /**
     * On success the handler gets the first item whose getOptionId equals params.optionId, or null
     * when none does or the list is empty; for example, ids [3, 7] with optionId 7 picks the
     * second item. Failures skip the handler and go to handleError.
     */
    private fun <T : DetailsOption> AppExt<List<T>>.fetchDetails(handler: (T?) -> Unit) {
        when (this) {
            is AppExt.ExtSuccess -> handler(data.find { it.getOptionId() == params.optionId })
            is AppExt.ExtFailure -> handleError(this)
        }
    }

    private fun findExtra(extra: Extra?) {
        extra?.let {
            price = it.monthlyPrice
            // Only a non-null flag overwrites the field, so a missing value keeps the last known
            // one (false at first).
            it.isRunningOut?.let { value -> isRunningOut = value }
            activationCost = it.activationCost

            // Units become the limit text or null, the description wins over the plain text, a
            // null unused() hides delete, and the gradient marks percentages below
            // THRESHOLD_FOR_DANGER_STATE.
            uiState.emit(
                UiState(
                    limit = it.texts.units?.toString(),
                    text = it.texts.description ?: it.text,
                    left = it.texts.unitsLeft,
                    type = OptionType.Extra,
                    isCanRestartVisible = it.isRunningOut ?: false,
                    isCanDeleteVisible = it.unused() ?: false,
                    progressCount = it.texts.percentage.toFloat(),
                    hasGradient = it.texts.percentage < THRESHOLD_FOR_DANGER_STATE
                )
            )
        } ?: backWithEvent()
    }

    private fun findService(service: Service?) {
        // A service has no units or percentage, so limit is null, the bar is fixed at
        // DEFAULT_PROGRESS with no gradient, and its name fills the left text.
        service?.let {
            uiState.emit(
                UiState(
                    limit = null,
                    text = it.text,
                    left = it.name,
                    type = OptionType.Service,
                    isCanRestartVisible = it.isRunningOut ?: false,
                    isCanDeleteVisible = it.unused() ?: false,
                    progressCount = DEFAULT_PROGRESS,
                    hasGradient = false
                )
            )
        } ?: backWithEvent()
    }

    fun onBackPressed() = backWithEvent()

    fun onRestartPressed() {
        events.emit(SingleEvent(Event.RestartOption(activationCost = activationCost, monthlyPrice = price, optionType = params.optionType, isRunningOut = isRunningOut)))
    }

    /**
     * Emits the success screen straight away with Restart; no request is made here, and only the
     * type is read from the passed state.
     */
    fun onServiceRestartPressed(uiState: UiState) {
        events.emit(
            SingleEvent(
                Event.SuccessfulResultScreen(
                    actionWithOptionType = ActivationAction.Restart,
                    optionType = uiState.type
                )
            )
        )
    }

    fun onDeletePressd() {
        // Both events carry the cached running-out flag; the fragment asks twice before deleting
        // an extra and once for a service.
        when (params.optionType) {
            OptionType.Extra -> events.emit(SingleEvent(Event.DeleteExtra(isRunningOut = isRunningOut)))
            OptionType.Service -> events.emit(SingleEvent(Event.DeleteService(isRunningOut = isRunningOut)))
        }
    }

    private fun handleError(error: AppExt.ExtFailure) {
        // NoResponse gives Close and RequestError gives Finish; every other failure, RelocateError
        // and ServerError included, gives Back.
        when (error) {
            is NoResponse -> events.emit(SingleEvent(Event.Close))
            is AppExt.ExtFailure.RequestError -> events.emit(SingleEvent(Event.Finish))
            is AppExt.ExtFailure.RelocateError,
            is AppExt.ExtFailure.ServerError -> events.emit(SingleEvent(Event.Back))
            else -> events.emit(SingleEvent(Event.Back))
        }
    }

    /** A failed action: no connection closes with the network error, a refusal finishes with the default error. */
    internal fun emitEvent(throwable: NetworkResponse.Failure) {
        // Any failure other than these two also ends in Finish.
        when (throwable) {
            is NetworkResponse.Failure.NoResponse -> events.emit(SingleEvent(Event.Close))
            is NetworkResponse.Failure.RequestError -> events.emit(SingleEvent(Event.Finish))
            else -> events.emit(SingleEvent(Event.Finish))
        }
    }

    private fun backWithEvent() = events.emit(SingleEvent(Event.Back))

    data class Parameters(
        val optionType: OptionType,
        val optionId: Int
    )

    /**
     * left, limit and text fill the three text views, isCanDeleteVisible also drives the divider,
     * and progressCount and hasGradient feed the progress view; the second constructor maps title
     * to limit, price to text and showProgress to hasGradient.
     */
    data class UiState(
        val left: String,
        val limit: String?,
        val text: String?,
        val type: OptionType,
        val isCanRestartVisible: Boolean,
        val isCanDeleteVisible: Boolean,
        val progressCount: Float,
        val hasGradient: Boolean
    ) {
        /** The state under the names the subscription-based fetch gives it. */
        constructor(
            subtitle: String,
            title: String,
            price: String,
            optionType: OptionType,
            showProgress: Boolean,
            canCancel: Boolean,
            canRestart: Boolean,
            progress: Float
        ) : this(
            left = subtitle,
            limit = title,
            text = price,
            type = optionType,
            isCanRestartVisible = canRestart,
            isCanDeleteVisible = canCancel,
            progressCount = progress,
            hasGradient = showProgress
        )
    }

    /**
     * The fragment acts on each emission once; the data events carry what its sheets need, for
     * example RestartOption holds the cached price, cost and flag.
     */
    sealed class Event {

        object Finish : Event()

        object Close : Event()

        object Back : Event()

        data class DeleteExtra(val isRunningOut: Boolean) : Event()

        data class DeleteService(val isRunningOut: Boolean) : Event()

        data class RestartOption(val activationCost: Double?, val monthlyPrice: Double, val optionType: OptionType, val isRunningOut: Boolean) : Event()

        data class SuccessfulResultScreen(val actionWithOptionType: ActivationAction, val optionType: OptionType) : Event()
    }

}
