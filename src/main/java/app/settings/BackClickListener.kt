/*
 * Handles the settings back button by asking Router to go back using the fragment's sessionStore.
 */
package app.settings

import android.view.View
import navigation.Router

class BackClickListener(
    private val fragment: SettingsFragment
) : View.OnClickListener {
    /**
     * Starts at zero, so the first tap always passes the 750 ms check.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        // Ignores repeated taps within 750 ms.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
              Router.pushBack(sessionStore)
            }
        }
    }
}
