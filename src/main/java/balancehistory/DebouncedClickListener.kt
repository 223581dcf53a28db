/*
 * Wraps an optional action in a click listener that ignores any click arriving within 750 ms of
 * the last accepted click.
 */
package balancehistory

import android.view.View

class DebouncedClickListener(private val action: (() -> Unit)?) : View.OnClickListener {

    private companion object {
        private const val DEBOUNCE_PERIOD_MS = 750L
    }

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        // A dropped click does not reset the timer: after an accepted click, one at +500 ms is
        // ignored and one at +800 ms runs. A null action still updates the time.
        if (System.currentTimeMillis() - lastClickTime > DEBOUNCE_PERIOD_MS) {
            lastClickTime = System.currentTimeMillis()
            action?.invoke()
        }
    }
}
