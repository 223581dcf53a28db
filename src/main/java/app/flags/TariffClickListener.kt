/*
 * Debounces taps on a tariff detail card and passes the item's left, limit, end date, product type
 * and subscription status to the callback, so the receiver gets the values themselves rather than
 * an id. It uses the shared DEBOUNCE_THRESHOLD.
 */
package app.flags

import android.view.View
import app.login.state.ProductType
import app.login.state.SubscriptionStatus
import java.time.LocalDateTime

class TariffClickListener(
    private val onClick: (
        left: Double,
        limit: Double,
        endDate: LocalDateTime?,
        type: ProductType,
        offerStatus: SubscriptionStatus
    ) -> Unit,
    private val item: TariffDetailsViewHolder.Item
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > DEBOUNCE_THRESHOLD) {
            lastClickTime = System.currentTimeMillis()
            onClick.invoke(item.left, item.limit, item.endDate, item.type, item.offerStatus)
        }
    }

}
