/*
 * Chooses between a debt screen and the activation dialog using cached subscription data. The
 * dialog state carries all five caller arguments unchanged, so the screen receives exactly the
 * option it asked about. A failed fetch ends in an error screen with withNavigation false instead
 * of either choice.
 */
package app.mitatia

import app.mitatia.ExtrasAndServicesViewModel.ScreenState
import app.login.state.OptionType
import app.source.DataSource
import app.event.Event
import app.livedata.emit
import app.util.getBalance
import app.util.getNextPayment

// Shows the debt error while a payment is pending, otherwise the activation dialog.
internal suspend fun ExtrasAndServicesViewModel.checkDebtState(
    monthlyPrice: Double,
    activationCost: Double,
    type: OptionType,
    extraData: CharSequence?,
    optionId: Int
) {
    setLoading(false, true)
    repository.getSubscriptions(DataSource.CACHED)
        .doOnSuccess { data ->
            setIdle()
            val subscriptions = data.data
            if (subscriptions != null) {
                val validBalance = subscriptions.getNextPayment()
                // Any positive next payment counts as pending debt. For example, 12.5 shows the
                // debt screen with that amount and the current balance, while 0.0 or a negative
                // value falls through to the dialog.
                if (validBalance > 0.0) {
                    screenEvents.emit(
                        Event(
                            ScreenState.ProcessingDebtErrorScreen(
                                validBalance,
                                subscriptions.getBalance()
                            )
                        )
                    )
                } else {
                    screenEvents.emit(
                        Event(
                            ScreenState.ShowActivationDialog(
                                monthlyPrice,
                                activationCost,
                                type,
                                extraData,
                                optionId
                            )
                        )
                    )
                }
            } else {
                // Missing subscription data is not treated as debt, so the dialog still opens.
                screenEvents.emit(
                    Event(
                        ScreenState.ShowActivationDialog(
                            monthlyPrice,
                            activationCost,
                            type,
                            extraData,
                            optionId
                        )
                    )
                )
            }
        }
        .doOnFailure { failure ->
            setIdle()
            emitResultScreen(failure, false)
        }
}
