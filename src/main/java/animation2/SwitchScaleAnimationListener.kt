/*
 * Applies each ValueAnimator frame either as a background tint color when kind is ANIMATE_TINT, or
 * as a uniform scale of a ScaleHolder's view.
 */
package animation2

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import effects.ScaleHolder

class SwitchScaleAnimationListener(private val kind: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(kind) {
            ANIMATE_TINT -> {
                val view = target as View
                view.backgroundTintList = ColorStateList.valueOf(animation.animatedValue as Int)
            }
            else -> {
                val holder = target as ScaleHolder
                // One Float drives both axes, so the view scales evenly; an Int value or a
                // non-ScaleHolder target here throws ClassCastException.
                val scale = animation.animatedValue as Float
                holder.view.scaleX = scale
                holder.view.scaleY = scale
            }
        }
    }

    companion object {
        const val ANIMATE_TINT: Int = 0
    }
}
