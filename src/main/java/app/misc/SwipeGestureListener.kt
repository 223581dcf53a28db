/*
 * Turns horizontal flings into page actions. A rightward swipe runs the previous-page action and a
 * leftward one runs the next-page action.
 */
package app.misc

import android.view.GestureDetector
import android.view.MotionEvent
import topup.NextPageAction
import topup.PreviousPageAction

import kotlin.math.abs

class SwipeGestureListener(
  private val onSwipeRight: PreviousPageAction?,
  private val onSwipeLeft: NextPageAction?
) : GestureDetector.SimpleOnGestureListener() {

  private val minDistance = 100
  private val minVelocity = 100

  override fun onFling(
    e1: MotionEvent?,
    e2: MotionEvent,
    velocityX: Float,
    velocityY: Float
  ): Boolean {
    // No first event (its down was consumed elsewhere): no swipe to measure.
    if (e1 == null) return false
    val diffY = e2.y- e1.y
    val diffX = e2.x - e1.x
    // Needs mostly horizontal motion over 100 px at over 100 px/s. For example, diffX -150, diffY
    // 40 and velocityX -800 trigger onSwipeLeft.
    if (abs(diffX) > abs(diffY) && abs(diffX) > minDistance && abs(velocityX) > minVelocity) {
      if (diffX > 0f) {
        onSwipeRight?.invoke()
      } else {
        onSwipeLeft?.invoke()
      }
    }
    return super.onFling(e1, e2, velocityX, velocityY)
  }
}
