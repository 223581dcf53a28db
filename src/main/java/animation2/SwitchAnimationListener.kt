/*
 * Applies each ValueAnimator frame to a view: as a background tint color when kind is
 * ANIMATE_TINT, otherwise as the alpha of a FadeHolder's view.
 */
package animation2

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import effects.FadeHolder

class SwitchAnimationListener(private val kind: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind must match both the target type and the value type; a mismatch fails the casts with
        // ClassCastException.
        when(kind) {
            ANIMATE_TINT -> {
                val view = target as View
                view.backgroundTintList = ColorStateList.valueOf(animation.animatedValue as Int)
            }
            else -> {
                val holder = target as FadeHolder
                holder.view.alpha = animation.animatedValue as Float
            }
        }
    }

    companion object {
        const val ANIMATE_TINT: Int = 0
    }
}
