/*
 * Turns raw touch events into tap and swipe callbacks. ACTION_DOWN records the start point. Each
 * move, and the final up or cancel, measures the travel from that point, picks a direction and
 * reports a progress fraction plus an isUp flag telling whether the gesture has ended. Only the
 * next/previous callbacks come from the constructor; vertical detection is switched off, so
 * horizontal travel decides the direction.
 */
package onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View


import java.time.Instant

import kotlin.math.abs

class SwipeTouchListener(
    private var context: Context,
    private val onSwipeNext: ((Float, Boolean) -> Unit)? = null,
    private val onSwipePrevious: ((Float, Boolean) -> Unit)? = null
) : View.OnTouchListener {

    /**
     * The start point of the current gesture. It is reset to 0 after up or cancel, so a move
     * arriving without a preceding down is measured from the origin.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * Time of the last accepted tap in epoch milliseconds. It is used to enforce the 750 ms gap
     * between taps.
     */
    private var lastTriggerTime: Long = 0

    private val verticalEnabled = false
    private var horizontalFactor = 0.75f
    private var verticalFactor = 0.75f

    /**
     * Shrinks the horizontal progress before it is reported. Vertical progress is reported
     * unscaled.
     */
    private var progressScale = 0.3f

    private val onSwipeUp: ((Float, Boolean) -> Unit)? = null
    private val onSwipeDown: ((Float, Boolean) -> Unit)? = null
    private val onTap: (() -> Unit)? = null

    private fun handleMove(x: Float, y: Float, isUp: Boolean = false) {
        val diffX = downX - x
        val diffY = downY - y

        // A release counts as a tap when horizontal and vertical travel are both under 5 px and
        // more than 750 ms have passed since the last tap. It returns before any swipe callback
        // fires.
        if (
            isUp
            && abs(diffX) < 5f && abs(diffY) < 5f
            && Instant.now().toEpochMilli() - lastTriggerTime > 750L
        ) {
            lastTriggerTime = Instant.now().toEpochMilli()
            onTap?.invoke()
            return
        }

        // With verticalEnabled false, deltaY is null, so diff is simply the horizontal distance.
        val deltaY = abs(diffY).takeIf { verticalEnabled }
        val deltaX = abs(diffX)
        val diff = deltaX - (deltaY ?: 0f)
        // направление по преобладающей оси; вертикаль учитывается только при verticalEnabled
        val direction = if (diff > 0) {
            // diffX > 0 means the finger moved left of its start; it must also exceed 1 px to
            // count as NEXT. Any other horizontal travel, including under 1 px leftwards, is
            // reported as PREVIOUS.
            if (diffX > 0 && abs(diffX) > 1) SwipeDirection.NEXT else SwipeDirection.PREVIOUS
        } else {
            // Reached only when diff is 0 or negative. With vertical detection off, that means no
            // horizontal travel, and the up/down callbacks here are null.
            if (diffY > 0 && abs(diffY) > 1) SwipeDirection.UP else SwipeDirection.DOWN
        }


        when (direction) {
            SwipeDirection.NEXT -> {
                // Example: on a 1080 px wide screen, a 405 px drag gives 405 / 810 = 0.5, reported
                // as 0.5 × 0.3 = 0.15.
                val progress = abs(diffX) / (context.resources.displayMetrics.widthPixels * horizontalFactor)
                onSwipeNext?.invoke(progress * progressScale, isUp)
            }

            SwipeDirection.PREVIOUS -> {
                val progress = abs(diffX) / (context.resources.displayMetrics.widthPixels * horizontalFactor)
                onSwipePrevious?.invoke(progress * progressScale, isUp)
            }

            SwipeDirection.UP -> {
                val progress = abs(diffY) / (context.resources.displayMetrics.heightPixels * verticalFactor)
                onSwipeUp?.invoke(progress, isUp)
            }

            SwipeDirection.DOWN -> {
                val progress = abs(diffY) / (context.resources.displayMetrics.heightPixels * verticalFactor)
                onSwipeDown?.invoke(progress, isUp)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Compares the whole action value rather than the masked action.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> handleMove(event.x, event.y)
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> run {
                // Both up and cancel finish the gesture with isUp = true, so a cancelled drag can
                // still commit a page in the fragment.
                handleMove(event.x, event.y, isUp = true)
                downX = 0f
                downY = 0f
            }

            MotionEvent.ACTION_CANCEL -> run {
                handleMove(event.x, event.y, isUp = true)
                downX = 0f
                downY = 0f
            }
        }
        // Every event is consumed, so the view receives the full gesture stream, starting from
        // ACTION_DOWN.
        return true
    }
}

private enum class SwipeDirection {
    UP,
    DOWN,
    NEXT,
    PREVIOUS
}
