/*
 * Robolectric tests of what the app opens at launch, depending on the stored session. setUp gets
 * the backend from AppDriver before each test, and tearDown calls AppDriver.finish after it. Tests
 * that need a session first log in through the repository taken from Koin, so the app finds that
 * session when AppDriver.launch starts it. One test then overwrites the stored password so the
 * login at start fails. Screens are checked with AppDriver.waitForScreen, which returns the
 * fragment once it shows.
 */
package com.selralin.cylatix

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import api.UnoRepository
import api.UserPreferences
import app.main.MainFragment
import app.misc.CipherMode
import app.misc.CryptoManager
import app.syneto.EnterMsisdnFragment
import com.selralin.cylatix.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import onboarding.LottieOnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import splash.SplashFragment
import stubs.backend.BackendServer

// The start: App, MainActivity, the splash screen and where it routes.
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.backend()
    }

    @After
    fun tearDown() = AppDriver.finish()

    /**
     * Looked up in Koin on every read rather than held, so each use gets the instance from the
     * graph in place at that moment.
     */
    private val repository get() = GlobalContext.get().get<UnoRepository>()
    private val preferences get() = GlobalContext.get().get<UserPreferences>()

    @Test
    fun launchShowsSplashThenOnboardingWithoutStoredSession() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val shown = ArrayList<Class<*>>()
        // Registered after create() but before start and resume, so the splash fragment's resume
        // is recorded too; false leaves child fragments out of the list.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                shown.add(f.javaClass)
            }
        }, false)
        val activity = controller.start().postCreate(null).resume().visible().get()
        val onboarding = AppDriver.waitForScreen(activity, LottieOnboardingFragment::class.java)
        // Exact equality means no other fragment resumed between the splash and the onboarding.
        assertEquals(listOf(SplashFragment::class.java, LottieOnboardingFragment::class.java), shown)
        val first = activity.getString(R.string.lottie_first_text)
        // waitFor keeps polling while the block returns null, and takeIf yields null until the
        // first page's text is among the view's texts.
        AppDriver.waitFor { AppDriver.texts(onboarding.requireView()).takeIf { first in it } }
    }

    @Test
    fun storedSessionLogsInAndOpensMain() {
        runBlocking { repository.login("3331234567", "Cyla2024!") }
        val activity = AppDriver.launch().get()
        AppDriver.waitForScreen(activity, MainFragment::class.java)
    }

    @Test
    fun failedLoginClearsSessionAndOpensPhoneNumber() {
        runBlocking { repository.login("3331234567", "Cyla2024!") }
        // Stores a different password, encrypted the same way, so the login the app tries at start
        // is refused by the backend.
        preferences.passwordPref.set(
            CryptoManager(CipherMode.ENCRYPT).encrypt("com.selralin.cylatix.pref_user_name", "Wrong1234!")
        )
        val activity = AppDriver.launch().get()
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        // A null email after the refused login shows the stored session was cleared.
        assertEquals(null, runBlocking { repository.getEmail() })
    }
}
