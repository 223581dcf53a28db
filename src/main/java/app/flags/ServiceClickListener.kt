/*
 * Debounces taps on a service tile with the shared DEBOUNCE_THRESHOLD and reports
 * OptionType.Service with the item's id; the timer lives per listener instance.
 */
package app.flags

import android.view.View
import app.login.state.OptionType

class ServiceClickListener(
    private val onClick: (type: OptionType, itemId: Int) -> Unit,
    private val item: ServiceViewHolder.Item
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > DEBOUNCE_THRESHOLD) {
            lastClickTime = System.currentTimeMillis()
            onClick.invoke(OptionType.Service, item.id)
        }
    }

}
