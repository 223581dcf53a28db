package app.telrorex

import android.view.View
import app.extensions.debounceClickListener

/** Runs action on a click, ignoring clicks within 750 ms of the last one it ran for. */
fun View.singleOnClick(action: () -> Unit) = debounceClickListener { action() }
