package com.selralin.cylatix

import api.UnoRepository
import api.UserPreferences
import app.main.MainFragment
import app.misc.CipherMode
import app.misc.CryptoManager
import app.syneto.EnterMsisdnFragment
import kotlinx.coroutines.runBlocking
import onboarding.LottieOnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import passcode.PasscodeFragment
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

    private val repository get() = GlobalContext.get().get<UnoRepository>()
    private val preferences get() = GlobalContext.get().get<UserPreferences>()

    @Test
    fun launchShowsSplashThenOnboardingWithoutStoredSession() {
        val activity = AppDriver.launch().get()
        AppDriver.waitForScreen(activity, SplashFragment::class.java)
        val onboarding = AppDriver.waitForScreen(activity, LottieOnboardingFragment::class.java)
        val first = activity.getString(R.string.lottie_first_text)
        AppDriver.waitFor { AppDriver.texts(onboarding.requireView()).takeIf { first in it } }
    }

    @Test
    fun storedSessionLogsInAndOpensMain() {
        runBlocking { repository.login("3331234567", "Cyla2024!") }
        val activity = AppDriver.launch().get()
        AppDriver.waitForScreen(activity, MainFragment::class.java)
    }

    @Test
    fun storedSessionWithPasscodeOpensPasscode() {
        runBlocking { repository.login("3331234567", "Cyla2024!") }
        preferences.pinCodePref.set("12345")
        val activity = AppDriver.launch().get()
        AppDriver.waitForScreen(activity, PasscodeFragment::class.java)
    }

    @Test
    fun failedLoginClearsSessionAndOpensPhoneNumber() {
        runBlocking { repository.login("3331234567", "Cyla2024!") }
        preferences.passwordPref.set(
            CryptoManager(CipherMode.ENCRYPT).encrypt("com.selralin.cylatix.pref_user_name", "Wrong1234!")
        )
        val activity = AppDriver.launch().get()
        AppDriver.waitForScreen(activity, EnterMsisdnFragment::class.java)
        assertEquals(null, runBlocking { repository.getEmail() })
    }
}
