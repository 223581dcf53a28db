/*
 * Passes a tap on a service's activate button to the shared activate callback, with its monthly
 * and activation costs and id, tagged as OptionType.Service; extra data is always null.
 */
package app.extras

import android.view.View
import app.login.state.OptionType

class ServiceActivateClickListener(
    private val activateCallback: (monthly: Double, activate: Double, extraData: CharSequence?, optionId: Int, type: OptionType) -> Unit,
    private val item: ServiceViewHolder.Item
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Taps that come within 750 ms of the last accepted one are dropped.
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            activateCallback.invoke(
                item.servicePerMonthCost,
                item.serviceActivationCost,
                null,
                item.serviceId,
                OptionType.Service
            )
        }
    }

}
