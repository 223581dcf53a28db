/*
 * Forwards every event of a gesture overlay, whether it starts, continues, ends or cancels a
 * gesture, to one GestureDetector. This lets the detector see the whole touch stream that the
 * overlay intercepts. Each callback first logs a fixed debug tag, then logs the event's text at
 * info level, then passes the event on. The overlay argument is never used and may be null.
 */
package app.home

import android.gesture.GestureOverlayView
import android.view.GestureDetector
import android.view.MotionEvent
import app.logging.AppLogger

class OverlayGestureListener(val detector: GestureDetector) : GestureOverlayView.OnGestureListener {
    override fun onGestureStarted(overlay: GestureOverlayView?, event: MotionEvent) {
        val logger = AppLogger
        logger.d("KEK")
        logger.i(event.toString())
        detector.onTouchEvent(event)
    }

    override fun onGesture(overlay: GestureOverlayView?, event: MotionEvent) {
        val logger = AppLogger
        logger.d("KEK")
        logger.i(event.toString())
        detector.onTouchEvent(event)
    }

    override fun onGestureEnded(overlay: GestureOverlayView?, event: MotionEvent) {
        val logger = AppLogger
        logger.d("KEK")
        logger.i(event.toString())
        detector.onTouchEvent(event)
    }

    override fun onGestureCancelled(overlay: GestureOverlayView?, event: MotionEvent) {
        val logger = AppLogger
        logger.d("KEK")
        logger.i(event.toString())
        detector.onTouchEvent(event)
    }
}
