/*
 * Turns a network failure into a one-shot view event posted on the view model's events LiveData,
 * which the screen observes.
 */
package ui.usagehistory.temporary

import app.livedata.send
import app.network.NetworkResponse
import app.event.Event
import ui.usagehistory.temporary.UsageHistoryTemporaryViewModel.ViewEvent

class StateObserver(private val viewModel: UsageHistoryTemporaryViewModel) : (NetworkResponse.Failure) -> Unit {

    /**
     * Only NoResponse is reported as Completed; RequestError, ServerError and every other failure
     * subtype all post Failed.
     */
    override fun invoke(state: NetworkResponse.Failure) = when (state) {
        is NetworkResponse.Failure.NoResponse -> viewModel.events.send(Event(ViewEvent.Completed))
        is NetworkResponse.Failure.RequestError, is NetworkResponse.Failure.ServerError -> viewModel.events.send(
            Event(ViewEvent.Failed),
        )
        else -> viewModel.events.send(Event(ViewEvent.Failed))
    }
}
