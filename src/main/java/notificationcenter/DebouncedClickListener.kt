/*
 * Back-button listener that navigates back through Router with the fragment's sessionStore, and
 * ignores any click within 750 ms of the last accepted one.
 */
package notificationcenter

import android.view.View
import navigation.Router

class DebouncedClickListener(private val fragment: NotificationCenterFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            Router.pushBack(fragment.sessionStore)
        }
    }
}
