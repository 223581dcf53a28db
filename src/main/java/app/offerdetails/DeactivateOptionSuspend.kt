package app.offerdetails

import app.event.Event
import app.livedata.updateValue
import app.login.state.ActivationAction
import app.network.ActionError

suspend fun OfferDetailsViewModel.deactivateOption() {
    setLoading(loading = true, true)
    useCase.swapOption(selectedIndex!!).doOnSuccess {
        // Loading is cleared before any result event is posted, on success and failure alike.
        setIdle()
        resultState.updateValue(
            Event(
                OfferDetailsViewModel.Action.ActionWithOptionType(ActivationAction.Deactivate)
            )
        )
    }.doOnFailure { error ->
        setIdle()
        // An ActionError posts Completed instead of going to handleResult.
        if (error is ActionError) {
            resultState.updateValue(Event(OfferDetailsViewModel.Action.Completed))
        } else {
            handleResult(error)
        }
    }
}
