/*
 * Interprets gestures on the home fragment's scrolling content. A rightward fling outside the
 * options list opens the menu tab, and a long press on the number view copies it without spaces. A
 * single tap on the tariff, balance or reminder area navigates. Hit tests use each view's hit
 * rectangle, which is in its parent's coordinates, and add the scroll view's scrollY to the
 * event's y, so taps on scrolled content still match. Each handler reads the fragment's bindings
 * through !!, so it must run only while they are set.
 */
package app.home

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Toast
import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import app.logging.AppLogger
import kotlin.math.abs

class TouchSwipeListener(val fragment: HomeFragment) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // The platform signature allows a null start event; !! requires it to be present here.
        val e1 = e1!!
        val logger = AppLogger
        logger.d("KEK")
        logger.i("onFling")
        val diffY = e2.y - e1.y
        val diffX = e2.x - e1.x
        // The fling must be mostly horizontal and pass both limits. For example, diffX 150, diffY
        // 40 and velocityX 300 pass, while diffX 90 fails the distance check.
        if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            val optionsPlaylistRect = Rect()
            fragment.binding!!.recyclerView.getHitRect(optionsPlaylistRect)
            if (diffX > 0) {
                when {
                    // Swipes that start inside the options list are left to the list; only a start
                    // point outside its hit rect, shifted by scrollY, opens the menu.
                    !optionsPlaylistRect.contains(e1.x.toInt(),
                        e1.y.toInt() + fragment.binding!!.scrollView.scrollY
                    ) -> {
                        fragment.mainFragment?.showMenuTab(true)
                    }
                }

            } else {
                // A swipe to the left outside the list currently triggers nothing.
                if (!optionsPlaylistRect.contains(e1.x.toInt(), e1.y.toInt() + fragment.binding!!.scrollView.scrollY)) {
                    fragment.mainFragment
                }
            }
        }
        // The base implementation returns false, so the fling is reported as not consumed.
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onLongPress(event: MotionEvent) {
        val msisdnRect = Rect()
        fragment.binding!!.tvMsisdn.getHitRect(msisdnRect)
        if (msisdnRect.contains(
                event.x.toInt(),
                event.y.toInt() + fragment.binding!!.scrollView.scrollY
            )
        ) {
            // For example, a displayed "+12 345" is copied as "+12345".
            val text = fragment.binding!!.tvMsisdn.text.toString().replace(" ", "")
            val context = fragment.requireContext()
            // The clipboard service may be null; the copy is then skipped, but the toast still
            // shows the text.
            val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("", text)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
        super.onLongPress(event)
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val tariffRect = Rect()
        fragment.tariffBinding!!.tariffView.getHitRect(tariffRect)

        val balanceRect = Rect()
        fragment.binding!!.balanceCard.getHitRect(balanceRect)

        val reminderRect = Rect()
        fragment.reminderBinding!!.reminderLayout.getHitRect(reminderRect)

        // Only the first matching area acts, in the order tariff, balance, reminder, so where
        // rects overlap the tariff wins.
        when {
            tariffRect.contains(
                event.x.toInt(),
                event.y.toInt() + fragment.binding!!.scrollView.scrollY
            )  -> {
                // Opening the tariff only happens while autoRefresh is set; otherwise a tap on it
                // does nothing.
                if (fragment.autoRefresh)
                    fragment.navigator.navigate(fragment.actions.openTariff())
            }

            balanceRect.contains(
                event.x.toInt(),
                event.y.toInt() + fragment.binding!!.scrollView.scrollY
            ) -> {
                fragment.navigator.navigate(fragment.actions.openReminder())
            }

            reminderRect.contains(
                event.x.toInt(),
                event.y.toInt() + fragment.binding!!.scrollView.scrollY
            ) -> {
                // The reminder area restores the saved scroll position only while the fragment is
                // visible on screen.
                if (fragment.visibleOnScreen)
                    fragment.navigator.navigate(
                        fragment.actions.scrollTo(
                            fragment.lastScrollX,
                            fragment.lastScrollY
                        )
                    )
            }
        }
        // Returns the base result, false, so the tap is not reported as consumed.
        return super.onSingleTapUp(event)
    }



    companion object {
        /**
         * Minimum travel in pixels and minimum speed in pixels per second for a fling to count.
         * Both checks use strict greater-than, so exactly 100 fails.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

}
