package app.settings

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * The notifications switch: notifications are turned on or off in the system settings of the app,
 * so a tap opens them; SettingsFragment reads the state again on resume.
 */
class ErrorClickListener(
    private val fragment: SettingsFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        // Ignores repeated taps within 750 ms.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            val context = fragment.requireContext()
            fragment.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
        }
    }
}
