package androidx.activity

import android.view.View
import app.extensions.setVisibility

// Showing by a predicate under the name the offer screens call.

/** Shows the view when predicate holds, else hides it (gone). */
fun View.showIf(predicate: () -> Boolean) = setVisibility(predicate)
