/*
 * Sends the fragment's session store back on click, ignoring any click within 750 ms of the last
 * accepted one.
 */
package app.orders

import android.view.View

class DebouncedClickListener(
    private val fragment: PendingOrdersFragment
): View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()

            fragment.sessionStore.goBack()
        }
    }
}
