/*
 * Passes every MotionEvent that a GestureOverlayView reports into a GestureDetector, so the
 * detector can recognize flings over the overlay. All four callbacks log the event and forward it
 * unchanged, and none of them uses the overlay argument.
 */
package app.menu

import android.gesture.GestureOverlayView
import android.view.GestureDetector
import android.view.MotionEvent
import app.logging.AppLogger

class OverlayGestureListener(
    private val detector: GestureDetector,
) : GestureOverlayView.OnGestureListener {

    override fun onGestureStarted(overlay: GestureOverlayView?, event: MotionEvent) {
        AppLogger.d("KEK")
        AppLogger.i(event.toString())
        // Forwarding the start event gives the detector the down event it needs before it can
        // report a fling.
        detector.onTouchEvent(event)
    }

    override fun onGesture(overlay: GestureOverlayView?, event: MotionEvent) {
        AppLogger.d("KEK")
        AppLogger.i(event.toString())
        detector.onTouchEvent(event)
    }

    override fun onGestureEnded(overlay: GestureOverlayView?, event: MotionEvent) {
        AppLogger.d("KEK")
        AppLogger.i(event.toString())
        detector.onTouchEvent(event)
    }

    override fun onGestureCancelled(overlay: GestureOverlayView?, event: MotionEvent) {
        AppLogger.d("KEK")
        AppLogger.i(event.toString())
        detector.onTouchEvent(event)
    }

}
