/*
 * Debounced click handler that opens the current UI state's basicTariffRatesUrl, the same action
 * ShowOfferOptionsAction performs.
 */
package app.offerdetails

import android.view.View
import app.browser.BrowserLauncher

class DebouncedSelectedOptionClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            // The value is null until the first UI state is posted, and until then an accepted
            // click does nothing.
            fragment.viewModel.uiState.value?.let {
                BrowserLauncher.open(fragment, it.basicTariffRatesUrl)
            }
        }
    }
}
