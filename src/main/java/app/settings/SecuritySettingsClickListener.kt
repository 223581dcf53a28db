/*
 * Moves forward from settings to the route that biometricStore.biometricToggle() returns, through
 * the fragment's sessionStore.
 */
package app.settings

import android.view.View

class SecuritySettingsClickListener(
    private val fragment: SettingsFragment,
) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        // Ignores repeated taps within 750 ms.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            // Dropping a second tap within 750 ms keeps the screen from being pushed twice.
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
                sessionStore.forward(biometricStore.biometricToggle())
            }
        }
    }
}
