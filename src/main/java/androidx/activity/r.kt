package androidx.activity

import android.view.View

/** Sets the view's alpha. */
fun View.r(alpha: Float) {
    this.alpha = alpha
}
