/*
 * Debounced click handler for the pay-as-you-go card; it shares DEBOUNCE_THRESHOLD with the other
 * listeners and calls onClick with no arguments.
 */
package app.flags

import android.view.View

class PaygClickListener(
    private val onClick: () -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > DEBOUNCE_THRESHOLD) {
            lastClickTime = System.currentTimeMillis()
            onClick.invoke()
        }
    }
}
