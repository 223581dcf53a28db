/*
 * Tests of the passcode dots and keyboard, each built straight into a plain AppCompatActivity with
 * the app theme. The dots' state is read back as the default colour of each child's background
 * tint. settle runs the main looper first, long enough for the dots' animations to finish.
 */
package com.selralin.cylatix.brandbook

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.keypad.KeyboardKey
import com.selralin.cylatix.R
import com.selralin.cylatix.brandbook.keyboard.PinCodeKeyboard
import com.selralin.cylatix.brandbook.progress.PinProgressView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The passcode screen's views: the dots follow the digits entered, the keyboard reports keys only while input is open.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinViewsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        setTheme(R.style.AppTheme)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Fails with a null-pointer error if any child has no background tint.
     */
    private fun tints(view: LinearLayout) = (0 until view.childCount).map { view.getChildAt(it).backgroundTintList!!.defaultColor }

    @Test
    fun dotsFillEmptyAndShowTheOutcome() {
        val dots = PinProgressView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(dots)
        // Five digits go into four dots and the fifth is not counted. One clearDigit then leaves
        // index 3, with three blue dots and one grey.
        repeat(5) { dots.addDigit() }
        dots.clearDigit()
        settle()
        assertEquals(3, dots.currentIndex)
        assertEquals(listOf(Color.BLUE, Color.BLUE, Color.BLUE, Color.GRAY), tints(dots))
        dots.showProgress()
        // showProgress turns all four dots red whatever was entered. hideProgress then resets the
        // index to 0 and all dots to grey.
        assertEquals(List(4) { Color.RED }, tints(dots))
        dots.hideProgress()
        assertEquals(0, dots.currentIndex)
        assertEquals(List(4) { Color.GRAY }, tints(dots))
    }

    @Test
    fun keyboardReportsKeysWhileInputIsAvailable() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.forgotPinVisible, "false").build()
        val keyboard = PinCodeKeyboard(activity, attrs)
        activity.setContentView(keyboard)
        val keys = ArrayList<KeyboardKey>()
        keyboard.listener = { keys.add(it) }
        keyboard.requireViewById<View>(R.id.tvFive).performClick()
        keyboard.requireViewById<View>(R.id.ivBackspace).performClick()
        // Once input is closed, the tap on six is not reported, so only five and backspace reach
        // the listener.
        keyboard.inputAvailable = false
        keyboard.requireViewById<View>(R.id.tvSix).performClick()
        assertEquals(listOf(KeyboardKey.FIVE, KeyboardKey.BACKSPACE), keys)
        // Set false through the forgotPinVisible attribute above, so the link is gone.
        assertEquals(View.GONE, keyboard.requireViewById<View>(R.id.tvForgotPin).visibility)
    }
}
