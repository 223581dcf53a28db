/*
 * Debounced click handler for the second offered extra: it reads that extra's prices, amount and
 * id from the captured UiState and opens a purchase bottom sheet whose result reaches a
 * PurchaseResultHandler bound to the same id.
 */
package app.norsavex.details

import android.view.View

class SecondExtraClickListener(
    private val fragment: UnitsOfferDetailsFragment,
    private val uiState: UnitsOfferDetailsViewModel.UiState
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignores repeated taps within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()

            // UiStateObserver attaches this listener only when the list has more than one entry,
            // so index 1 exists; the !! throws on a null list.
            val monthlyPrice = uiState.availableExtrasList!![1].monthlyPrice
            val activationPrice = uiState.availableExtrasList!![1].activationPrice
            val dataAmount = uiState.availableExtrasList!![1].dataAmount
            val optionId = uiState.availableExtrasList!![1].id

            fragment.sessionStore.navigateTo(
                fragment.biometricStore.purchaseBottomSheet(monthlyPrice, activationPrice, dataAmount, fragment.isAlmostEmpty,
                    PurchaseResultHandler(fragment, optionId))
            )
        }
    }
}
