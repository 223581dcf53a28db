/*
 * Animates the scale of a FrameLayout tab, with one animation per view at a time. animateScale
 * drives a linear ValueAnimator from the current scaleX to the target and passes each value to a
 * TabItemScaleListener with the clip position. It then replaces the view's animatorSet, and
 * onDetachedFromWindow ends whatever set is running.
 */
package com.selralin.cylatix.brandbook.tab_item

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.tab.animation.TabItemScaleListener

/**
 * Tab item view
 */
class TabItemView(
    context: Context,
    attributeSet: AttributeSet,
): FrameLayout(context, attributeSet) {

    private var animatorSet = AnimatorSet()

    companion object {

        /**
         * Scale animation
         * @param view tab item view
         * @param to end scale
         * @param clipPosition drawing clip position
         * @param duration animation duration
         */
        fun animateScale(
            view: TabItemView,
            to: Float,
            clipPosition: ClipPosition = ClipPosition.CENTER,
            duration: Long = 100
        ) {
            val animator = ValueAnimator.ofFloat(view.scaleX, to)
            animator.duration = duration
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener(TabItemScaleListener(view, clipPosition))
            // The start value was read from scaleX before the previous set is ended, so a new
            // animation begins where the interrupted one stood.
            view.animatorSet.end()
            view.animatorSet.cancel()
            view.animatorSet = AnimatorSet()
            view.animatorSet.play(animator)
            view.animatorSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stop animation
        animatorSet.end()
        super.onDetachedFromWindow()
    }
}
