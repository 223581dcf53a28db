/*
 * Restarts the currently selected option with a loading indicator. On success it posts
 * ActionResult(SWITCH); rejected failures post OptionUpdateError, and other errors go to
 * handleResult.
 */
package app.offerdetails

import app.event.Event
import app.network.NetworkResponse as ApiResult
import app.network.RejectedFailure
import app.livedata.postEvent
import com.selralin.cylatix.core.models.responses.BaseResponse

public suspend fun restartOffer(viewModel: OfferDetailsViewModel) {
  viewModel.setLoading(true, true)
  // selectedIndex must already hold an option id, as set by fetchOfferDetails; a null value throws
  // here.
  viewModel.useCase.restartOption(viewModel.selectedIndex!!).doOnSuccess { _: BaseResponse ->
    viewModel.setIdle()
    postEvent(viewModel.resultState2, Event(OfferDetailsViewModel.ViewEvent.ActionResult(ActionWithOptionType.SWITCH)))
  }.doOnFailure { error: ApiResult.Failure ->
    viewModel.setIdle()
    if (error is RejectedFailure) {
      postEvent(viewModel.resultState2, Event(OfferDetailsViewModel.ViewEvent.OptionUpdateError))
    } else {
      viewModel.handleResult(error)
    }
  }
}
