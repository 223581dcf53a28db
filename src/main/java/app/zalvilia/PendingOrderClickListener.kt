/*
 * Click handler that navigates to the payment action built from the state's order and price
 * string, with a null callback. Taps within 750 ms of the last accepted one are ignored.
 */
package app.zalvilia

import android.view.View

internal class PendingOrderClickListener(

    private val fragment: ZalviLiaInfoFragment,
    private val state: ZalviLiaInfoViewModel.UiState,
) : View.OnClickListener {

    private var lastClickMillis: Long = 0L

    override fun onClick(v: View) {

        if (System.currentTimeMillis() - lastClickMillis > 750L) {
            lastClickMillis = System.currentTimeMillis()

            fragment.sessionStore.navigate(
               fragment.biometricStore.paymentAction(value = state.order, state.price.toString(), null)
            )
        }
    }
}
