/*
 * Debounced click handler that pops the fragment's session stack through sessionStore.pushBack.
 */
package app.norsavex.details

import android.view.View

class CloseClickListener(
    private val fragment: UnitsOfferDetailsFragment
) : View.OnClickListener {

    /**
     * Starts at zero, so the first tap passes the 750 ms check.
     */
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignores repeated taps within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.pushBack()
        }
    }
}
