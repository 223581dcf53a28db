package ui.availableoffers

import app.livedata.postEvent
import app.source.DataSource
import ui.availableoffers.AvailableOffersViewModel.ScreenState

suspend fun AvailableOffersViewModel.CheckDebtStateCoroutine(
    monthlyPrice: Double,
    activationCost: Double,
    optionId: Int
) {
    this.setLoading(isBackground = false, true)

    this.repository.getSubscriptions(DataSource.CACHED)
        .doOnSuccess { _, account ->
            this.setIdle()

            val subscription = account.data

            subscription?.also {
                val nextPayment = it.nextPaymentAmount()

                // A positive next payment blocks activation and shows the debt screen with the
                // balance. Zero or less goes on to the dialog.
                if(nextPayment > 0) {
                    val balance = it.currentBalance()
                    this.screenState.postEvent(ScreenState.ProcessingDebtErrorScreen(nextPayment, balance))
                } else screenState.postEvent(ScreenState.ShowActivationDialog(monthlyPrice, activationCost, optionId))
            } ?: screenState.postEvent(ScreenState.ShowActivationDialog(monthlyPrice, activationCost, optionId))
        }
        .doOnFailure { _, exception ->
            this.setIdle()
            AvailableOffersViewModel.emitErrorScreen(this, exception, false)
        }
}
