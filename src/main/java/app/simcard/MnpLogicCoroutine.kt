/*
 * Fetches msisdns for a pending order and passes the first one, with the card number, to
 * reserveSimAndMsisdn; otherwise it returns to idle and emits an error or navigation effect.
 */
package app.simcard

import app.livedata.emit
import app.event.event
import app.network.NetworkResponse
import app.simcard.SimCardNumberViewModel.ViewEffect
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse.PendingOrders

internal suspend fun SimCardNumberViewModel.mnpLogicCoroutine(pendingOrder: PendingOrders, cardNumber: String) {

    setLoading(true, false)

    repository.getMsisdns(pendingOrder.orderId, null).apply {

        doOnSuccess {

            if (it.success && it.data.msisdns.isNotEmpty()) {

                // Only the first msisdn is used, and this branch does not call setIdle before
                // handing over.
                val msisdnId = it.data.msisdns.first()!!

                reserveSimAndMsisdn(pendingOrder, msisdnId, cardNumber)
            } else {

                // Reached when the response reports failure or its msisdn list is empty.
                setIdle()

                result.emit(ViewEffect.ShowError.event())
            }
        }

        doOnFailure {

            setIdle()

            if (it is NetworkResponse.Failure.NoResponse) result.emit(ViewEffect.NavigateNext.event())
            else result.emit(ViewEffect.ShowError.event())
        }
    }
}
