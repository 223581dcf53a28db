/*
 * Sends the option id to the repository after calling setLoading(true, true), then clears loading
 * and emits a success, unavailable or error screen event.
 */
package app.mitatia

import app.mitatia.ExtrasAndServicesViewModel.ScreenState
import app.network.UnavailableFailure
import app.event.Event
import app.livedata.emit

internal suspend fun ExtrasAndServicesViewModel.activateOption(optionId: Int) {
    setLoading(true, true)
    repository.removeOption(optionId)
        .doOnSuccess { _ ->
            setIdle()
            screenEvents.emit(Event(ScreenState.Success))
        }
        .doOnFailure { failure ->
            setIdle()
            // Unavailability gets its own screen; other failures go through emitResultScreen
            // without navigation.
            when (failure) {
                is UnavailableFailure -> screenEvents.emit(Event(ScreenState.NotAvailable))
                else -> emitResultScreen(failure, false)
            }
        }
}
