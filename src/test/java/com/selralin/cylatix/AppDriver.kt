package com.selralin.cylatix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.mitatia.details.ClickGuard
import com.selralin.cylatix.ui.activity.MainActivity
import java.net.URI
import java.time.Duration
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.StringQualifier
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreProvider

/**
 * Drives the app from its start under Robolectric against the backend stand-in of stubs/backend:
 * the start command (StartApp) and the tests use it.
 */
object AppDriver {
    private var server: BackendServer? = null

    /**
     * A backend with fresh seed state. The app reads `cylatix.backend.url` once per JVM, so every
     * backend after the first listens on the first one's port.
     */
    fun backend(): BackendServer {
        // CryptoManager keeps the stored credentials under an AndroidKeyStore key.
        AndroidKeyStoreProvider.install()
        // A device's clock reads the date, so the screens' 750 ms click guards (now - 0) let the
        // first click through; Robolectric's clock starts near zero each test: move it on.
        idle(1_000)
        server?.stop()
        val port = System.getProperty("cylatix.backend.url")?.let { URI(it).port } ?: 0
        return BackendServer.start(port).also {
            server = it
            System.setProperty("cylatix.backend.url", it.baseUrl())
        }
    }

    /** The launcher, created, started and resumed as Android would. */
    fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { launched = it.get() }

    private var launched: MainActivity? = null

    /** Runs the main thread (and lets network threads work) until probe answers. */
    fun <T : Any> waitFor(timeoutMs: Long = 20_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle(50)
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    /**
     * Lets the main thread run for the given time of the app's clock (animations, delays), in
     * steps that each first wait (3 s at most) for the backend calls in flight and the app's loader,
     * as a device's clock would.
     */
    fun idle(millis: Long) {
        val end = System.currentTimeMillis() + 3_000
        for (step in 0 until millis step 50) {
            while (busy() && System.currentTimeMillis() < end) {
                Thread.sleep(5)
                shadowOf(Looper.getMainLooper()).idle()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(50, millis - step)))
        }
    }

    private fun busy() = http()?.dispatcher?.runningCallsCount() ?: 0 > 0 ||
        launched?.findViewById<View>(R.id.pbLoader)?.isShown == true

    private fun http() = GlobalContext.getOrNull()?.getOrNull<OkHttpClient>(StringQualifier("okhttp-default"))

    /** The screen the router shows now. */
    fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_main)

    /** Waits until the router shows a screen of the given class. */
    fun <T : Fragment> waitForScreen(activity: FragmentActivity, type: Class<T>): T =
        waitFor { screen(activity)?.takeIf { type.isInstance(it) && it.isResumed }?.let(type::cast) }

    /** The texts shown on screen under view. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Ends the app's Koin container, so the next test's App can start its own. */
    fun finish() {
        launched = null
        stopKoin()
        // The extras screen's click guard is an object: the next test's app, a new process, starts it at zero.
        ClickGuard::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(ClickGuard, 0L) }
    }
}
