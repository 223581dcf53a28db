/*
 * Debounced click listener that submits the fragment's nextPayment, rounded to a whole number, as
 * the payment amount.
 */
package app.payment

import android.view.View
import kotlin.math.roundToInt

internal class NextPaymentClickListener(val fragment: PaymentSuggestionsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
                // roundToInt rounds ties upward (12.5 becomes 13) and throws on NaN.
                submitAmount(nextPayment.roundToInt())
            }
        }
    }
}
