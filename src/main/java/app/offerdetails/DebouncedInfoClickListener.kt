/*
 * Debounced click handler that opens Constants.infoUrl through BrowserLauncher, with the same 750
 * ms gap between accepted clicks as the other listeners here.
 */
package app.offerdetails

import android.view.View
import app.actions.Constants
import app.browser.BrowserLauncher

class DebouncedInfoClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            BrowserLauncher.open(fragment, Constants.infoUrl)
        }
    }
}
