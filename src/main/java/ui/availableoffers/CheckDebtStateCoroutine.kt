/*
 * Checks cached subscription data before an offer activation, then posts either a debt error with
 * the next payment and balance, or the activation dialog for the chosen option.
 */
package ui.availableoffers

import app.livedata.postEvent
import app.source.DataSource
import app.util.getBalance as currentBalance
import app.util.getNextPayment as nextPaymentAmount
import ui.availableoffers.AvailableOffersViewModel.ScreenState

suspend fun AvailableOffersViewModel.CheckDebtStateCoroutine(
    monthlyPrice: Double,
    activationCost: Double,
    optionId: Int
) {
    this.setLoading(false, true)

    this.repository.getSubscriptions(DataSource.CACHED)
        .doOnSuccess { account ->
            setIdle()

            val subscription = account.data

            subscription?.also {
                val nextPayment = it.nextPaymentAmount()

                // Any positive next payment blocks activation: 12.5 posts
                // ProcessingDebtErrorScreen with the current balance, while zero or a negative
                // amount shows the activation dialog.
                if(nextPayment > 0) {
                    val balance = it.currentBalance()
                    screenState.postEvent(ScreenState.ProcessingDebtErrorScreen(nextPayment, balance))
                } else screenState.postEvent(ScreenState.ShowActivationDialog(monthlyPrice, activationCost, optionId))
            } ?: screenState.postEvent(ScreenState.ShowActivationDialog(monthlyPrice, activationCost, optionId))
        }
        .doOnFailure { exception ->
            setIdle()
            // A failed lookup maps to the network or default error screen, without navigation.
            AvailableOffersViewModel.emitErrorScreen(this@CheckDebtStateCoroutine, exception, false)
        }
}
