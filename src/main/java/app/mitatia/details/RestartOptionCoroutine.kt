/*
 * Restarts the current option by calling interactor.cancelOption with params.optionId while
 * showing loading. Either outcome first calls setIdle, then success emits a Restart result-screen
 * event for the item and failure passes the throwable to emitEvent.
 */
package app.mitatia.details

import app.event.Event
import app.livedata.emit
import app.login.state.ActivationAction
import app.login.state.OptionType

suspend fun ExtrasAndServicesDetailsViewModel.restartOptionCoroutine(item: OptionType) {
    setLoading(true, true)

    interactor.cancelOption(
        optionId = params.optionId,
    )
        .doOnSuccess {
            setIdle()
            events.emit(
                Event(
                    ExtrasDetailsViewModel.Event.SuccessfulResultScreen(
                        actionWithOptionType = ActivationAction.Restart,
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
