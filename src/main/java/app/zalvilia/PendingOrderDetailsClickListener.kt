/*
 * Click handler that passes the state's order to the fragment's handleOrder, which opens a browser
 * or navigates. Taps within 750 ms of the last accepted one are dropped.
 */
package app.zalvilia

import android.view.View

internal class PendingOrderDetailsClickListener(

    private val fragment: ZalviLiaInfoFragment,
    private val state: ZalviLiaInfoViewModel.UiState
) : View.OnClickListener {

    private var lastClickMillis: Long = 0L

    override fun onClick(v: View) {

        if (System.currentTimeMillis() - lastClickMillis > 750L) {
            lastClickMillis = System.currentTimeMillis()

            with (fragment) {
                handleOrder(state.order)
            }
        }
    }
}
