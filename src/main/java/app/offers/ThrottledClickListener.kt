package app.offers

import android.view.View

// Ignores clicks that arrive within 750 ms of the last handled one.
class ThrottledClickListener(private val action: () -> Unit): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Strict >, so a gap of exactly 750 ms is dropped; the first click always runs.
        if ((System.currentTimeMillis() - lastClickTime) > 750) {
            lastClickTime = System.currentTimeMillis()
            action.invoke()
        }
    }
}
