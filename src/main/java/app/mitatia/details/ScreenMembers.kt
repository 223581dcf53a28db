package app.mitatia.details

import android.os.Bundle
import android.os.SystemClock
import app.loading.BaseFragment

/** The argument under key. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Bundle?.extra(key: String): T = this!!.get(key) as T

/** A text by its id. */
fun BaseFragment.stringProvider(id: Int): String = data.getText(id)

/** The screen's click guard: actions of taps closer together than the timeout are dropped. */
val BaseFragment.browserLauncher: ClickGuard get() = ClickGuard

object ClickGuard {
    private var lastClickTime = 0L

    /** Runs action unless another ran within 750 ms; without the timeout, it always runs. */
    fun tryClickAction(mandatoryNavigationTimeout: Boolean = true, action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (!mandatoryNavigationTimeout || now - lastClickTime > 750L) {
            lastClickTime = now
            action()
        }
    }
}
