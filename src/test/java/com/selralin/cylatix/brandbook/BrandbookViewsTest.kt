/*
 * Draws and measures the brandbook's custom views inside a plain AppCompatActivity, under a bare
 * Application so none of the app's own start-up runs. Several tests pass the view a Canvas
 * subclass that records the calls it gets instead of drawing pixels. What a view paints can then
 * be compared as plain values.
 */
package com.selralin.cylatix.brandbook

import android.app.Application
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selralin.cylatix.R
import com.selralin.cylatix.brandbook.app_status_bar_view.AppStatusBarView
import com.selralin.cylatix.brandbook.progressbackground.ProgressBackgroundView
import com.selralin.cylatix.brandbook.tab_item.ClipPosition
import com.selralin.cylatix.brandbook.tab_item.TabItemView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import textspan.RoundedTextSpan

// The views of the allowance tiles, the tab bar, the status-bar spacer and the number highlight.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrandbookViewsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity with the app
     * theme applied.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        setTheme(R.style.AppTheme)
    }

    @Test
    fun allowanceBackdropIsOrangeUpToATenthBlueAboveGreyWhenOff() {
        val tile = ProgressBackgroundView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.unitProgress, "0.1").build())
        tile.layout(0, 0, 100, 100)
        // Records every drawColor call during one draw pass; single() fails unless the tile fills
        // its backdrop exactly once.
        fun backdrop() = ArrayList<Int>().also { drawn -> tile.draw(object : Canvas() {
            override fun drawColor(color: Int) { drawn += color }
        }) }.single()
        assertEquals(activity.getColor(R.color.dark_orange), backdrop())
        tile.progressCount = 0.5f
        // Raised from 0.1 to 0.5, past the tenth, so the backdrop turns from orange to blue.
        assertEquals(activity.getColor(R.color.midnight_blue), backdrop())
        tile.unitEnabled = false
        assertEquals(activity.getColor(R.color.grayish3), backdrop())
    }

    @Test
    fun theFirstTabGrowsAndShiftsInward() {
        val tab = TabItemView(activity, Robolectric.buildAttributeSet().build())
        tab.layout(0, 0, 100, 40)
        TabItemView.animateScale(tab, 1.5f, ClipPosition.START)
        // Runs 300 ms of the paused main looper so the scale animation reaches its end before the
        // view's values are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1.5f, tab.scaleY, 0f)
        // For a tab 100 px wide at scale 1.5 and clipped at the start, the expected shift is 10 px
        // inward.
        assertEquals(10f, tab.translationX, 0.01f)
    }

    @Test
    fun statusBarSpacerIsAsHighAsTheStatusBar() {
        val spacer = AppStatusBarView(activity, null)
        // The height spec is an exact 0, yet the spacer reports the status bar's height, so the
        // view sets its own height when measured.
        spacer.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        assertNotEquals(0, spacer.measuredHeight)
        assertEquals(activity.resources.getDimensionPixelSize(id), spacer.measuredHeight)
    }

    @Test
    fun highlightedDigitsAreWhiteOnABoxOfTheirWidth() {
        val span = RoundedTextSpan(TextView(activity).apply { textSize = 20f }, Color.BLUE)
        val drawn = ArrayList<String>()
        // Records each rounded box and each text run drawn. The span is drawn for characters 0 to
        // 3 of "351777", that is "351", at x 0 on baseline 30 between top 0 and bottom 40.
        span.draw(object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { drawn += "box ${paint.color} ${rect.width().toInt()}" }
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) { drawn += "${text.subSequence(start, end)} ${paint.color}" }
        }, "351777", 0, 3, 0f, 0, 30, 40, Paint())
        // The box must be drawn before the text and be exactly as wide as getSize reports for the
        // same three characters.
        assertEquals(listOf("box ${Color.BLUE} ${span.getSize(Paint(), "351777", 0, 3, null)}", "351 ${Color.WHITE}"), drawn)
    }
}
