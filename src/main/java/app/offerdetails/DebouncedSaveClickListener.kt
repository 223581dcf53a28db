/*
 * Debounced click handler that calls Router.pushBack with the fragment's sessionStore, at most
 * once per 750 ms window.
 */
package app.offerdetails

import android.view.View
import navigation.Router

class DebouncedSaveClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            Router.pushBack(fragment.sessionStore)
        }
    }
}
