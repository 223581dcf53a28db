/*
 * Tests of the onboarding screen. One takes the skip route through the shared Account helper; the
 * other swipes from the first page to the third and taps its start button. swipeLeft feeds the
 * animation view a down, a move and an up event directly. showing polls the screen's texts until
 * the expected page text appears.
 */
package com.selralin.cylatix

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.login.Account
import app.syneto.EnterMsisdnFragment
import onboarding.LottieOnboardingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Onboarding: three pages by swipe, skip and the last page's button lead to the phone number.
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    private fun swipeLeft(view: View) {
        val t = SystemClock.uptimeMillis()
        // Under Robolectric the view may report a width of 0, so the width is floored at 1000 px.
        // The finger then goes from 900 through 500 to 50, a swipe across most of the width.
        val w = view.width.toFloat().coerceAtLeast(1000f)
        // All three events share the down time t, step 100 ms apart in event time and keep a fixed
        // y of 500.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 500f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, w * 0.5f, 500f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 0.05f, 500f, 0))
    }

    private fun showing(root: View, text: String) =
        AppDriver.waitFor { AppDriver.texts(root).takeIf { text in it } }

    @Test
    fun skipOpensPhoneNumberScreen() {
        Account.phoneNumberScreen()
    }

    @Test
    fun swipesThroughThreePagesToTheStartButton() {
        val activity = AppDriver.launch().get()
        val onboarding = AppDriver.waitForScreen(activity, LottieOnboardingFragment::class.java)
        val root = onboarding.requireView()
        showing(root, activity.getString(R.string.lottie_first_text))
        swipeLeft(root.requireViewById<View>(R.id.vAnimation))
        showing(root, activity.getString(R.string.lottie_second_text))
        swipeLeft(root.requireViewById<View>(R.id.vAnimation))
        showing(root, activity.getString(R.string.lottie_third_text))
        // The start button is checked as shown on the third page before it is tapped.
        val start = root.requireViewById<View>(R.id.tvGoForward)
        assertTrue(start.isShown)
        start.performClick()
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
    }
}
