/*
 * Debounced click handler that forwards biometricStore.resume() through sessionStore and ignores
 * clicks within 750 ms of the last accepted one.
 */
package app.offerdetails

import android.view.View

class DebouncedRefreshClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.forward(fragment.biometricStore.resume())
        }
    }
}
