/*
 * Ties a Lottie animation's progress to onboarding pager swipes, then eases it to each page's
 * resting point. updateProgress pauses any running ease and writes a progress derived from the
 * swipe fraction and direction. animateToState retargets the single ValueAnimator from the current
 * progress to the page's resting point and starts it. Both paths share the progress field.
 */
package com.selralin.cylatix.ui.onboarding

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.selralin.cylatix.databinding.FragmentLottieBinding as FragmentOnboardingBinding
import com.selralin.cylatix.ui.base.BaseAnimationManager
import kotlin.math.abs
import onboarding.OnboardingAnimationListener

class LottieAnimationManager(private var binding: FragmentOnboardingBinding) : BaseAnimationManager() {
    private var progress = 0f
    private var animator = ValueAnimator.ofFloat(0f, 0.5f).apply {
        duration = 1200
        interpolator = LinearInterpolator()
        addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // Every animated frame is mirrored into progress so that a later swipe or ease begins
            // from the frame on screen.
            progress = value
            (binding.vAnimation as LottieAnimationView).progress = progress
        }
    }

    init {
        (binding.vAnimation as LottieAnimationView).addAnimatorUpdateListener(
            OnboardingAnimationListener(
                this,
                binding
            )
        )
    }

    fun updateProgress(currentProgress: Float, previousItem: Int, currentItem: Int) {
        if (animator.isRunning) {
            animator.pause()
        }
        // below is true when moving to a lower page, for example previous 3 and current 2; equal
        // items count as forward.
        val below = (previousItem - currentItem) > 0

        when (currentItem) {
            1 -> {
                // Coming back from a later page
                if (below) {
                    progress = 0.44f - (currentProgress * 0.1f)
                } else {
                    progress =
                        0.133f + currentProgress * 0.0f
                }
            }
            2 -> {
                // Coming back from a later page
                if (below) {
                    // Example: a currentProgress of 0.5 while coming back to page 2 gives 0.95 -
                    // 0.1 = 0.85.
                    progress =
                        0.95f - (currentProgress * 0.2f)
                } else {
                    progress =
                        0.263f + (currentProgress * 0.1f)
                }
            }
            3 -> {
                progress = currentProgress * 0.2f + 0.65f
            }
        }
        (binding.vAnimation as LottieAnimationView).progress = progress
    }

    // Stops the running settle, leaving the animation where it is.
    fun stop() {
        animator.cancel()
    }

    fun animateToState(currentItem: Int) {
        when (currentItem) {
            1 -> {
                // Duration is 6000 ms per unit of progress to cover, so easing from 0.85 to 0.65
                // takes 1200 ms.
                val duration = abs(progress - 0.2) * 6000
                animator.setDuration(duration.toLong())
                animator.setFloatValues(progress, 0.2f)
            }
            2 -> {
                val duration = abs(progress - 0.65f) * 6000
                animator.setDuration(duration.toLong())
                animator.setFloatValues(progress, 0.65f)
            }
            3 -> {
                val duration = abs(progress - 0.95f) * 6000
                animator.setDuration(duration.toLong())
                animator.setFloatValues(progress, 0.95f)
            }
        }
        // For a page outside 1 to 3, this restarts with the animator's previous values and
        // duration.
        animator.start()
    }
}
