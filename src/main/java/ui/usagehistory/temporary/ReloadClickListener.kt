/*
 * On a debounced click, it reads the current history parameters and requests payments for their
 * date range, with a PaymentResultHandler bound to those parameters. It then passes the returned
 * value to sessionStore.observe.
 */
package ui.usagehistory.temporary

import android.view.View

class ReloadClickListener(
    private val fragment: UsageHistoryTemporaryFragment
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            val state = fragment.viewModel.historyParameters.value
            // A null value means no parameters have been set yet, so the click does nothing.
            if (state != null) {
                val biometricStore = fragment.biometricStore
                val handler = PaymentResultHandler(
                    fragment,
                    state
                )
                val result = biometricStore.fetchPayments(
                    state.pickedFromDate,
                    state.pickedToDate,
                    handler
                )
                fragment.sessionStore.observe(
                    result
                )
            }
        }
    }
}
