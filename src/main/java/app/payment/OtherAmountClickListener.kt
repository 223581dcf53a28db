/*
 * Debounced click listener that submits DEFAULT_AMOUNT, which is 0, through the same submitAmount
 * path as the fixed-amount cards.
 */
package app.payment

import android.view.View

internal class OtherAmountClickListener(val fragment: PaymentSuggestionsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
                submitAmount(PaymentSuggestionsFragment.DEFAULT_AMOUNT)
            }
        }
    }
}
