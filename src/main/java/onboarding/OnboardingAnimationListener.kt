/*
 * Listens to a ValueAnimator and maps its progress onto the onboarding views. The animated value,
 * expected to be a Float, is turned into a whole percentage, and its band picks which text,
 * colours, tab states and buttons are shown. The text and colour resources come through the
 * textResolver and colorResolver of the LottieAnimationManager, reached via
 * with(animationManager).
 */
package onboarding

import android.animation.ValueAnimator

import androidx.activity.ViewHelpers
import androidx.core.view.isVisible

import com.selralin.cylatix.R
import com.selralin.cylatix.ui.onboarding.LottieAnimationManager

import com.selralin.cylatix.databinding.FragmentLottieBinding

class OnboardingAnimationListener(
    private val animationManager: LottieAnimationManager,
    private val binding: FragmentLottieBinding,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Truncates value × 100, so 0.305 gives 30 and lands in the first band. Values 0..2,
        // negatives and anything over 100 fall to else, which only hides the text. A non-Float
        // animatedValue makes the cast throw ClassCastException.
        when ((animation.animatedValue as Float * 100).toInt()) {
            in 3..30 -> with(animationManager) {
                // First band: skip, tabs and text are shown and go-forward is hidden. Text and
                // skip are black, and only the first tab is enabled.
                binding.tvSkip.isVisible = true
                binding.vgTabs.isVisible = true
                binding.tvText.isVisible = true
                ViewHelpers.hide(binding.tvGoForward)
                val firstTitle = textResolver.value.getText(R.string.lottie_first_text)
                // The title is reassigned only when the current text does not already contain it
                // (case-insensitive), so it is not reset on every animation frame.
                if (!binding.tvText.text.contains(firstTitle, true)) {
                    binding.tvText.text = firstTitle
                }
                binding.tvText.setTextColor(colorResolver.value.resolveColor(R.color.black))
                binding.tvSkip.setTextColor(colorResolver.value.resolveColor(R.color.black))
                binding.vTabFirst.isEnabled = true
                binding.vTabSecond.isEnabled = false
            }

            in 31..70 -> with(animationManager) {
                // Second band: same visibility as the first, but with the second title, the skip
                // label in white and only the second tab enabled.
                binding.tvSkip.isVisible = true
                binding.vgTabs.isVisible = true
                binding.tvText.isVisible = true
                ViewHelpers.hide(binding.tvGoForward)
                val secondTitle = textResolver.value.getText(R.string.lottie_second_text)
                if (!binding.tvText.text.contains(secondTitle, true)) {
                    binding.tvText.text = secondTitle
                }
                binding.tvText.setTextColor(colorResolver.value.resolveColor(R.color.black))
                binding.tvSkip.setTextColor(colorResolver.value.resolveColor(R.color.white))
                binding.vTabFirst.isEnabled = false
                binding.vTabSecond.isEnabled = true
            }

            in 71..100 -> with(animationManager) {
                // Third band: skip and tabs are hidden and go-forward is shown. The text turns
                // white and both tabs are disabled.
                ViewHelpers.hide(binding.tvSkip)
                ViewHelpers.hide(binding.vgTabs)
                binding.tvText.isVisible = true
                binding.tvGoForward.isVisible = true
                val thirdTitle = textResolver.value.getText(R.string.lottie_third_text)
                if (!binding.tvText.text.contains(thirdTitle, true)) {
                    binding.tvText.text = thirdTitle
                }
                binding.tvText.setTextColor(colorResolver.value.resolveColor(R.color.white))
                binding.vTabFirst.isEnabled = false
                binding.vTabSecond.isEnabled = false
            }

            else -> ViewHelpers.hide(binding.tvText)
        }
    }

}
