/*
 * Click handler that starts payment for a pending order by navigating to a payment action built
 * from the state's order and price, debounced at 750 ms. The trailing lambda given to
 * paymentAction takes a sim card number and, when called, shows an order-creation action through
 * sessionStore.
 */
package app.zalvilia

import android.view.View

internal class PendingOrderPurchaseClickListener(

    private val fragment: ZalviLiaInfoFragment,
    private val state: ZalviLiaInfoViewModel.UiState,
) : View.OnClickListener {

    private var lastClickMillis: Long = 0L

    override fun onClick(v: View) {

        if (System.currentTimeMillis() - lastClickMillis > 750L) {
            lastClickMillis = System.currentTimeMillis()

            val paymentAction = fragment.biometricStore.paymentAction(
                value = state.order,
                state.price.toString()
            ) { simCardNumber ->
                fragment.run {
                    // The msisdn falls back to an empty string when pendingAltaZo is null, and
                    // OrderPaymentAction gets the sim card number as its reference.
                    sessionStore.show(
                        biometricStore.createOrderAction(
                            msisdn = state.order.pendingAltaZo.orEmpty(),
                            price = state.price.toString(),
                            evaluator = OrderPaymentAction(
                                fragment = this,
                                order = state.order,
                                price = state.price.toString(),
                                reference = simCardNumber
                            )
                        ),
                    )
                }
            }

            fragment.sessionStore.navigate(paymentAction)
        }
    }
}
