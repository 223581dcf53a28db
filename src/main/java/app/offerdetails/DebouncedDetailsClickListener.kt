/*
 * Debounced click handler that forwards the result of biometricStore.close() through sessionStore,
 * at most once per 750 ms window.
 */
package app.offerdetails

import android.view.View

class DebouncedDetailsClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.forward(fragment.biometricStore.close())
        }
    }
}
