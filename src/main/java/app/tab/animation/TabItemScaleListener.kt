/*
 * Applies each animated value as the tab item's X and Y scale, and for ClipPosition ordinals 0 and
 * 2 also shifts it horizontally, positive for 0 and negative for 2.
 */
package app.tab.animation

import android.animation.ValueAnimator
import app.logging.Logger
import com.selralin.cylatix.brandbook.tab_item.ClipPosition
import com.selralin.cylatix.brandbook.tab_item.TabItemView

class TabItemScaleListener(
    private val tabItem: TabItemView,
    private val clipPosition: ClipPosition
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val scale = animation.animatedValue as Float

        Logger.log("width=${tabItem.width}")

        tabItem.scaleX = scale
        tabItem.scaleY = scale

        // The first and the last position are shifted by a fifth of the size change.
        when (clipPosition.ordinal) {
            // With a width of 100 and a scale of 1.2, (120 - 100) / 5 = 4, so the item moves 4 px
            // right; ordinal 2 gives -4. Other ordinals leave translationX unchanged.
            0 -> tabItem.translationX =
                ((tabItem.width * scale) - tabItem.width).div(
                    5
                )

            2 -> tabItem.translationX =
                -((tabItem.width * scale) - tabItem.width).div(
                    5
                )
        }
    }
}
