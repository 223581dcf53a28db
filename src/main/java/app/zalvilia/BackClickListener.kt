/*
 * Back-tap handler: posts biometricStore's default action to sessionStore, ignoring taps within
 * 750 ms of the last accepted one.
 */
package app.zalvilia

import android.view.View

internal class BackClickListener(private val fragment: ZalviLiaInfoFragment) : View.OnClickListener {

    private var lastClickMillis: Long = 0L

    override fun onClick(v: View) {

        if (System.currentTimeMillis() - lastClickMillis > 750L) {
            lastClickMillis = System.currentTimeMillis()

            fragment.sessionStore.post(fragment.biometricStore.defaultAction(null))
        }
    }
}
