/*
 * Tests of MainActivity's back handling and its logout after time in the background, each starting
 * from the onboarding screen with a backend from AppDriver.
 */
package com.selralin.cylatix

import app.syneto.EnterMsisdnFragment
import com.selralin.cylatix.ui.activity.MainActivity
import java.time.LocalDateTime
import onboarding.LottieOnboardingFragment
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The host activity: back does nothing while the loader blocks it; a minute away logs out.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun backIsIgnoredWhileTheLoaderBlocksIt() {
        val activity = AppDriver.launch().get()
        val onboarding = AppDriver.waitForScreen(activity, LottieOnboardingFragment::class.java)
        // This call brings up the activity's blocking loader, which the next line waits for.
        onboarding.viewModel.setLoading(false, false)
        AppDriver.waitFor { activity.binding.pbLoader.takeIf { it.isShown } }
        activity.onBackPressed()
        AppDriver.idle(100)
        // The same fragment instance still on screen shows that back neither popped nor replaced
        // it.
        assertSame(onboarding, AppDriver.screen(activity))
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun returningAfterAMinuteInBackgroundLogsOut() {
        val controller = AppDriver.launch()
        val activity = controller.get()
        AppDriver.waitForScreen(activity, LottieOnboardingFragment::class.java)
        controller.pause()
        // Backdating the private lastPauseTime between pause and resume makes the resume see two
        // minutes away without waiting.
        MainActivity::class.java.getDeclaredField("lastPauseTime").apply { isAccessible = true }
            .set(activity, LocalDateTime.now().minusMinutes(2))
        controller.resume()
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
    }
}
