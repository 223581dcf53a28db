package com.selralin.cylatix

import android.content.Intent
import android.view.View
import api.UnoRepository
import app.actions.Constants
import app.home.HomeFragment
import app.main.MainFragment
import app.menu.MenuFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The main screen after login: home and menu tabs, chat in the browser, the notification dot.
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Before
    fun setUp() {
        AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    private fun openMain(): Pair<com.selralin.cylatix.ui.activity.MainActivity, MainFragment> {
        runBlocking { GlobalContext.get().get<UnoRepository>().login("3331234567", "Cyla2024!") }
        val activity = AppDriver.launch().get()
        return activity to AppDriver.waitForScreen(activity, MainFragment::class.java)
    }

    private fun tab(main: MainFragment) = main.childFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun homeAndMenuTabsSwapTheContent() {
        val (_, main) = openMain()
        AppDriver.waitFor { tab(main) as? HomeFragment }
        AppDriver.idle(800)
        main.requireView().requireViewById<View>(R.id.vgTabMenu).performClick()
        AppDriver.waitFor { tab(main) as? MenuFragment }
        AppDriver.idle(800)
        main.requireView().requireViewById<View>(R.id.vgTabHome).performClick()
        AppDriver.waitFor { tab(main) as? HomeFragment }
    }

    @Test
    fun chatTabOpensTheChatLinkInTheBrowser() {
        val (activity, main) = openMain()
        AppDriver.idle(800)
        main.requireView().requireViewById<View>(R.id.vgTabChat).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Constants.chatLink, intent.dataString)
    }

    @Test
    fun notificationDotShowsWhatTheServerReports() {
        val (_, main) = openMain()
        val dot = main.requireView().requireViewById<View>(R.id.vNotificationIndicator)
        AppDriver.waitFor { dot.takeIf { it.visibility == View.VISIBLE } }
    }
}
