package app.telrorex

import android.view.View

/** Runs action on a click, ignoring clicks within 750 ms of the last one it ran for. */
fun View.singleOnClick(action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            action()
        }
    }
}
