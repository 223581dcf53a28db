/*
 * Throttled click listener that hands biometricStore.selectOption(FlowOrigin.ChangeFromSetting) to
 * sessionStore.forward.
 */
package security

import android.view.View
import app.login.state.FlowOrigin

class ThrottledChangePasscodeClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(view: View) {
        // ignore repeated clicks within 750 ms
        if ((System.currentTimeMillis() - lastClickTime) > 750L) {
            // Only accepted clicks move the window: accept at 1000, ignore at 1700 (700 ms),
            // accept at 1751.
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.forward(
                fragment.biometricStore.selectOption(FlowOrigin.ChangeFromSetting)
            )
        }
    }
}
