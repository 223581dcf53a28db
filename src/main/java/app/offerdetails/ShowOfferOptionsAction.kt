/*
 * Opens the current UI state's basicTariffRatesUrl, and does nothing while no UI state has been
 * posted.
 */
package app.offerdetails

import app.browser.BrowserLauncher

class ShowOfferOptionsAction(private val fragment: OfferDetailsFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.uiState.value?.let {
            BrowserLauncher.open(fragment, it.basicTariffRatesUrl)
        }
    }
}
