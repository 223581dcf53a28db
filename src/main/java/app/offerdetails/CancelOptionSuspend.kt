/*
 * Swaps out the referral at the selected index through the use case while loading is shown. On
 * success it posts a restart result event; failures post an error event.
 */
package app.offerdetails

import app.event.Event
import app.livedata.updateValue
import app.network.ActionError

suspend fun OfferDetailsViewModel.cancelOption() {
    setLoading(true, true)
    useCase.deleteReferral(selectedIndex!!).doOnSuccess {
        setIdle()
        resultState2.updateValue(
            Event(
                OfferDetailsViewModel.ViewEvent.ActionResult(ActionWithOptionType.RESTART)
            )
        )
    }.doOnFailure { error ->
        setIdle()
        // Action errors become a generic option update error event; any other failure is passed to
        // handleResult.
        if (error is ActionError) {
            resultState2.updateValue(Event(OfferDetailsViewModel.ViewEvent.OptionUpdateError))
        } else {
            handleResult(error)
        }
    }
}
