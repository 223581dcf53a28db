/*
 * Opens the chat link from Constants in a browser when the chat tab is tapped. Any tap within 750
 * ms of the last accepted tap is ignored.
 */
package app.main

import android.view.View
import app.actions.Constants
import app.browser.BrowserLauncher

internal class ChatTabClickListener(

    private val mainFragment: MainFragment,

    ) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // Ignore repeated clicks within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {

            // The time is stored before the link opens, so a second tap during the launch is also
            // dropped.
            lastClickTime = System.currentTimeMillis()
            val link = Constants.chatLink
            BrowserLauncher.openLink(mainFragment, link)
        }
    }
}
