/*
 * Click handler for the back control that passes the fragment's sessionStore to Router.pushBack
 * and ignores repeated taps.
 */
package app.login.password

import android.view.View
import navigation.Router

class BackClickListener(
    private val fragment: PasswordFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val elapsedTime = System.currentTimeMillis() - lastClickTime
        // The first tap always passes, because lastClickTime starts at 0.
        if (elapsedTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            Router.pushBack(fragment.sessionStore)
        }
    }
}
