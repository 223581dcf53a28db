/*
 * Cancels the current option by calling interactor.cancelOptionById with params.optionId while
 * showing loading. Either outcome first calls setIdle, then success emits a Cancel result-screen
 * event for the item and failure passes the throwable to emitEvent.
 */
package app.mitatia.details

import app.event.Event
import app.livedata.emit
import app.login.state.ActivationAction
import app.login.state.OptionType

suspend fun ExtrasAndServicesDetailsViewModel.cancelOptionCoroutine(item: OptionType) {
    setLoading(true, true)

    interactor.cancelOptionById(
        optionId = params.optionId,
    )
        .doOnSuccess {
            setIdle()
            events.emit(
                Event(
                    ExtrasDetailsViewModel.Event.SuccessfulResultScreen(
                        actionWithOptionType = ActivationAction.Cancel,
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
