/*
 * Swaps the option at the selected index through the use case while loading is shown, and posts a
 * deactivate result event on success.
 */
package app.offerdetails

import app.event.Event
import app.livedata.updateValue
import app.network.ActionError

suspend fun OfferDetailsViewModel.deactivateOption() {
    setLoading(true, true)
    // selectedIndex must be set before this call, or the !! throws.
    useCase.swapOption(selectedIndex!!).doOnSuccess {
        setIdle()
        resultState2.updateValue(
            Event(
                OfferDetailsViewModel.ViewEvent.ActionResult(ActionWithOptionType.DEACTIVATE)
            )
        )
    }.doOnFailure { error ->
        setIdle()
        // The failure branch matches cancelOption's.
        if (error is ActionError) {
            resultState2.updateValue(Event(OfferDetailsViewModel.ViewEvent.OptionUpdateError))
        } else {
            handleResult(error)
        }
    }
}
