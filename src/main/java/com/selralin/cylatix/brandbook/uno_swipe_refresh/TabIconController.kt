/*
 * Rotates a tab's icon endlessly around its centre while a refresh runs, as the RefreshIndicator
 * that UnoSwipeRefreshUtil calls alongside the spinner.
 */
package com.selralin.cylatix.brandbook.uno_swipe_refresh

import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

/** Spins a tab's icon while its screen refreshes. */
class TabIconController(context: Context, private val icon: ImageView?) : RefreshIndicator {

    override fun showRefreshing(refreshing: Boolean, animate: Boolean) {
        // With no icon there is nothing to spin or stop.
        val icon = icon ?: return
        // Refreshing without animate falls through to clearAnimation, just as refreshing false
        // does.
        if (refreshing && animate) {
            icon.startAnimation(
                RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 800L
                    repeatCount = Animation.INFINITE
                    interpolator = LinearInterpolator()
                }
            )
        } else {
            icon.clearAnimation()
        }
    }
}
