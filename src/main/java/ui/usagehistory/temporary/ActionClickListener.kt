/*
 * Navigates back through Router with the fragment's session store on click, ignoring any click
 * within 750 ms of the last accepted one.
 */
package ui.usagehistory.temporary

import android.view.View
import navigation.Router

class ActionClickListener(
    private val fragment: UsageHistoryTemporaryFragment
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            Router.pushBack(fragment.sessionStore)
        }
    }
}
