/*
 * Debounced click handler for the first offered extra: it reads that extra's prices, amount and id
 * from the captured UiState and opens a purchase bottom sheet whose result reaches a
 * PurchaseResultHandler bound to the same id.
 */
package app.norsavex.details

import android.view.View

class FirstExtraClickListener(
    private val fragment: UnitsOfferDetailsFragment,
    private val uiState: UnitsOfferDetailsViewModel.UiState
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignores repeated taps within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()

            // UiStateObserver attaches this listener only for a non-empty list, so index 0 exists;
            // the !! throws if the list is null.
            val monthlyPrice = uiState.availableExtrasList!![0].monthlyPrice
            val activationPrice = uiState.availableExtrasList!![0].activationPrice
            val dataAmount = uiState.availableExtrasList!![0].dataAmount
            val optionId = uiState.availableExtrasList!![0].id

            fragment.sessionStore.navigateTo(
                fragment.biometricStore.purchaseBottomSheet(monthlyPrice, activationPrice, dataAmount, fragment.isAlmostEmpty,
                    PurchaseResultHandler(fragment, optionId))
            )
        }
    }
}
