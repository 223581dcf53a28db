package app.offerdetails

import app.event.Event
import app.livedata.updateValue
import app.login.state.ActivationAction
import app.network.ActionError

suspend fun OfferDetailsViewModel.cancelOption() {
    setLoading(loading = true, true)
    // selectedIndex must be set before this call; a null value throws here.
    useCase.deleteReferral(selectedIndex!!).doOnSuccess {
        setIdle()
        resultState.updateValue(
            Event(
                OfferDetailsViewModel.Action.ActionWithOptionType(ActivationAction.Cancel)
            )
        )
    }.doOnFailure { error ->
        setIdle()
        // An ActionError still ends the flow as Completed; any other failure goes to handleResult.
        if (error is ActionError) {
            resultState.updateValue(Event(OfferDetailsViewModel.Action.Completed))
        } else {
            handleResult(error)
        }
    }
}
