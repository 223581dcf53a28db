/*
 * Debounced click handler that emits a one-shot Activate event carrying the view model's selected
 * monthly price and activation cost.
 */
package app.offerdetails

import android.view.View
import app.browser.BrowserLauncher
import app.event.Event

class DebouncedPriceClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            // Both selected values are asserted non-null, so an accepted click before they are set
            // throws NullPointerException.
            BrowserLauncher.emit(fragment.viewModel.resultState2, Event(OfferDetailsViewModel.ViewEvent.Activate(monthlyPrice = fragment.viewModel.selectedMonthlyPrice!!, activationCost = fragment.viewModel.selectedActivationCost!!)))
        }
    }
}
