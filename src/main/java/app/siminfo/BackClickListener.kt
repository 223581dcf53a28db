/*
 * Goes back through Router using the SIM info fragment's sessionStore when the back button is
 * tapped. Taps within 750 ms of the last accepted one are ignored.
 */
package app.siminfo

import android.view.View
import navigation.Router

internal class BackClickListener(

    private val simInfoFragment: SimInfoFragment,

    ) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // Ignore repeated clicks within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {

            lastClickTime = System.currentTimeMillis()
            Router.pushBack(simInfoFragment.sessionStore)
        }
    }
}
