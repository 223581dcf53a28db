/*
 * Throttled back action: each click accepted more than 750 ms after the previous accepted one
 * calls sessionStore.pushBack once.
 */
package security

import android.view.View

class ThrottledNavigateClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(view: View) {
        // ignore repeated clicks within 750 ms
        if ((System.currentTimeMillis() - lastClickTime) > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.pushBack()
        }
    }
}
