package androidx.activity

import android.view.View

// Show and hide under the short names the offer screens call.

/** Hides the view (gone). */
fun View.h() {
    visibility = View.GONE
}

/** Shows the view when predicate holds, else hides it (gone). */
fun View.showIf(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}
