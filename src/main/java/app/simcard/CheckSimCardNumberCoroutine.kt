/*
 * Validates a SIM card number through the repository and turns the outcome into a one-shot view
 * effect after returning to idle.
 */
package app.simcard

import app.livedata.emit
import app.event.event
import app.network.NetworkResponse
import app.simcard.SimCardNumberViewModel.ViewEffect

internal suspend fun SimCardNumberViewModel.checkSimCardNumberCoroutine(cardNumber: String) {

    setLoading(false, true)

    repository.validateSimCardNumber(cardNumber).apply {

        doOnSuccess {

            // An unsuccessful response with a code other than 13 emits no effect at all.
            setIdle()

            // Response code 13 is answered with the idle effect
            if (it.success) result.emit(ViewEffect.SuccessfulVerified(cardNumber).event())
            else if (it.code == 13) result.emit(ViewEffect.Idle.event())
        }

        doOnFailure {

            setIdle()

            // A missing response still advances to the next step.
            if (it is NetworkResponse.Failure.NoResponse) result.emit(ViewEffect.NavigateNext.event())
            else result.emit(ViewEffect.ShowError.event())
        }
    }
}
