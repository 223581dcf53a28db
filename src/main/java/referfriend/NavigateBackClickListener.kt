/*
 * Navigates back through the router when the back control is clicked. Clicks within 750 ms of the
 * last accepted click are ignored, so double taps cannot pop twice.
 */
package referfriend

import android.view.View
import navigation.Router

internal class NavigateBackClickListener(
    private val fragment: ReferFriendFragment
) : View.OnClickListener {

    private companion object {
        private const val DEBOUNCE_PERIOD_MS = 750L
    }

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > DEBOUNCE_PERIOD_MS) {
            lastClickTime = System.currentTimeMillis()
            Router.pushBack(fragment.sessionStore)
        }
    }
}
