/*
 * Click listener that submits the fixed amount 70 through the fragment, ignoring taps that come
 * within 750 ms of the last accepted one.
 */
package app.payment

import android.view.View

internal class Amount70ClickListener(val fragment: PaymentSuggestionsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
                submitAmount(70)
            }
        }
    }
}
