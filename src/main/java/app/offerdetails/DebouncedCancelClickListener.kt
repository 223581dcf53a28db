/*
 * Debounced click handler that emits a one-shot Deactivate view event into the view model's
 * resultState2.
 */
package app.offerdetails

import android.view.View
import app.browser.BrowserLauncher
import app.event.Event

class DebouncedCancelClickListener(private val fragment: OfferDetailsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Only a click more than 750 ms after the last accepted one passes, and a dropped click
        // leaves lastClickTime unchanged.
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            BrowserLauncher.emit(fragment.viewModel.resultState2, Event(OfferDetailsViewModel.ViewEvent.Deactivate))
        }
    }
}
