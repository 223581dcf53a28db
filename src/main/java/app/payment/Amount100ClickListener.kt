/*
 * Debounced click listener that submits the fixed amount 100 through the fragment's submitAmount.
 */
package app.payment

import android.view.View

internal class Amount100ClickListener(val fragment: PaymentSuggestionsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignores taps within 750 ms of the last accepted tap; for example, if a tap is accepted
        // at t=1000, a tap at t=1600 is dropped.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
                submitAmount(100)
            }
        }
    }
}
