/*
 * Deactivates the current option by calling interactor.swapOption with params.optionId while
 * showing loading. Either outcome first calls setIdle, then success emits a Deactivate
 * result-screen event for the item and failure passes the throwable to emitEvent.
 */
package app.mitatia.details

import app.event.Event
import app.livedata.emit
import app.login.state.ActivationAction
import app.login.state.OptionType

suspend fun ExtrasAndServicesDetailsViewModel.deactivateOptionCoroutine(item: OptionType) {
    setLoading(true, true)

    interactor.swapOption(
        optionId = params.optionId,
    )
        .doOnSuccess {
            setIdle()
            events.emit(
                Event(
                    ExtrasDetailsViewModel.Event.SuccessfulResultScreen(
                        actionWithOptionType = ActivationAction.Deactivate,
                        optionType = item,
                    ),
                ),
            )
        }
        .doOnFailure {
            setIdle()
            emitEvent(
                throwable = it
            )
        }
}
