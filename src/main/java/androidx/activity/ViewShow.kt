package androidx.activity

import android.view.View
import app.extensions.gone
import app.extensions.setVisibility

// Show and hide under the short names the offer screens call.

/** Hides the view (gone). */
fun View.h() = gone()

/** Shows the view when predicate holds, else hides it (gone). */
fun View.showIf(predicate: () -> Boolean) = setVisibility(predicate)
