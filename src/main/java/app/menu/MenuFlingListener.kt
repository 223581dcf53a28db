/*
 * Turns a leftward horizontal fling into a switch to the home tab, with animation, through the
 * fragment's tabNavigator. Every other gesture is ignored.
 */
package app.menu

import android.view.GestureDetector
import android.view.MotionEvent
import app.logging.AppLogger
import kotlin.math.abs

class MenuFlingListener(private val menuFragment: MenuFragment) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        AppLogger.d("KEK")
        AppLogger.i("onFling")

        // e1 is force-unwrapped, so a fling reported without a start event throws
        // NullPointerException.
        val diffY = e2.y - e1!!.y
        val diffX = e2.x - e1.x

        // Example: diffX -150, diffY 40 and velocityX -500 pass all three checks (150>40, 150>100,
        // 500>100) and reach the direction test.
        if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            if (diffX <= 0) {
                menuFragment.tabNavigator.showHomeTab(animate = true)
            }
        }

        return super.onFling(e1, e2, velocityX, velocityY)
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
