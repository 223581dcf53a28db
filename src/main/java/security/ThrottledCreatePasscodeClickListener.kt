/*
 * Same throttled pattern as the change listener, but it forwards
 * selectOption(FlowOrigin.CreateFromSettings), the destination UiEventObserver also opens on
 * ShowInvalidPasscode.
 */
package security

import android.view.View
import app.login.state.FlowOrigin

class ThrottledCreatePasscodeClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes the 750 ms check.
     */
    private var lastClickTime = 0L
    override fun onClick(view: View) {
        // ignore repeated clicks within 750 ms
        if ((System.currentTimeMillis() - lastClickTime) > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.forward(
                fragment.biometricStore.selectOption(FlowOrigin.CreateFromSettings)
            )
        }
    }
}
