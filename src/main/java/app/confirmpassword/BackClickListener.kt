/*
 * Debounced back handler: a click acts only if more than 750 ms passed since the last accepted
 * click, then navigates back through Router.
 */
package app.confirmpassword

import android.view.View
import navigation.Router

class BackClickListener(private val fragment: ConfirmPasswordFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > 750L) {
            lastClickTime = now

            Router.pushBack(fragment.sessionStore)
        }
    }
}
