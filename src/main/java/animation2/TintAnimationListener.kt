/*
 * Copies each animated value, which must be an Int color, into the view's background tint as a
 * single-color ColorStateList.
 */
package animation2

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View

class TintAnimationListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        view.backgroundTintList = ColorStateList.valueOf(value)
    }
}
