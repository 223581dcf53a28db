/*
 * Each test signs in through Offers.signedIn, which returns the activity and the main fragment,
 * and then taps views inside that fragment. The tab swap is checked with the shared Offers.home
 * and Account.menu helpers. The chat tab is checked through the intent Robolectric records and by
 * fetching the page the intent points to.
 */
package com.selralin.cylatix

import android.content.Intent
import android.view.View
import app.actions.Constants
import app.home.Offers
import app.login.Account
import app.login.menu
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The main screen after login: home and menu tabs, chat (its page) in the browser, the notification dot.
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    @Test
    fun homeAndMenuTabsSwapTheContent() {
        val (activity, main) = Offers.signedIn()
        Offers.home(main)
        Account.menu(activity)
        main.requireView().requireViewById<View>(R.id.vgTabHome).performClick()
        Offers.home(main)
    }

    @Test
    fun chatTabOpensTheChatLinkInTheBrowser() {
        val (activity, main) = Offers.signedIn()
        AppDriver.idle(800)
        main.requireView().requireViewById<View>(R.id.vgTabChat).performClick()
        // Robolectric records the intents the activity starts instead of opening another app; this
        // takes the next one.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Constants.chatLink, intent.dataString)
        // Reads the linked page over the network to check that the link answers with the expected
        // page.
        assertTrue("Stand-in page of the link chat" in URL(intent.dataString).readText())
    }

    @Test
    fun notificationDotShowsWhatTheServerReports() {
        val (_, main) = Offers.signedIn()
        val dot = main.requireView().requireViewById<View>(R.id.vNotificationIndicator)
        // Polls until the dot turns visible, once the server's report has reached the screen.
        AppDriver.waitFor { dot.takeIf { it.visibility == View.VISIBLE } }
    }
}
