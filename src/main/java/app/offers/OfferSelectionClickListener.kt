/*
 * Passes an offer's monthly cost, activation cost and id to a selection callback on click.
 */
package app.offers

import android.view.View

class OfferSelectionClickListener(
    private val onSelect: (Double, Double, Int) -> Unit,
    private val item: OfferViewHolder.Item
): View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Clicks within 750 ms of the last accepted click are dropped.
        if ((System.currentTimeMillis() - lastClickTime) > 750) {
            lastClickTime = System.currentTimeMillis()
            onSelect.invoke(item.perMonthCost, item.activationCost, item.offerId)
        }
    }
}
