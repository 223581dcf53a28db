/*
 * Passes a tap on an extra's activate button to the shared activate callback, with that extra's
 * monthly and activation costs, data and id, tagged as OptionType.Extra.
 */
package app.extras

import android.view.View
import app.login.state.OptionType

class ExtraClickListener(private val clickCallback: (monthly: Double, activate: Double, extraData: CharSequence?, optionId: Int, type: OptionType) -> Unit, private val item: ExtraViewHolder.Item) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // lastClickTime starts at 0, so the first tap passes; a tap 500 ms after an accepted one
        // is dropped.
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            clickCallback.invoke(
                item.extrasMonthlyCost,
                item.extrasActivationCost,
                item.extraData,
                item.extrasId,
                OptionType.Extra
            )
        }
    }

}
