/*
 * Opens the privacy page through BrowserLauncher, passing the settings fragment and
 * Constants.PRIVACY_URL as the address.
 */
package app.settings

import android.view.View
import app.actions.Constants
import app.browser.BrowserLauncher

class PrivacyClickListener(
    private val fragment: SettingsFragment
) : View.OnClickListener {

    /**
     * Kept per listener, so taps on other settings rows do not reset this one's 750 ms guard.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        // Ignores repeated taps within 750 ms.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
                BrowserLauncher.open(
                    fragment = this,
                    url = Constants.PRIVACY_URL
                )
            }
        }
    }
}
