/*
 * Switches the usage history filter to Data on click, at most once per 750 ms. If the captured
 * parameters do not already pick Data, it clears the other four filter views and sets the view
 * model's parameters to a copy with pickedFilter Data.
 */
package ui.usagehistory.temporary

import android.view.View
import app.login.state.UsageCategory

class DataFilterClickListener (
    private val state: UsageHistoryTemporaryViewModel.HistoryParameters,
    private val fragment: UsageHistoryTemporaryFragment
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            val filter = state.pickedFilter
            if (filter != UsageCategory.Data) {
                // deselect the other filters
                fragment.binding!!.allFilter.isSelected = false
                fragment.binding!!.callsFilter.isSelected = false
                fragment.binding!!.smsFilter.isSelected = false
                fragment.binding!!.purchasesFilter.isSelected = false
                // The copy keeps the dates of the parameters captured at construction and replaces
                // only pickedFilter.
                fragment.viewModel.historyParameters.value =
                    state.copy(
                        pickedFilter = UsageCategory.Data
                    )
            }
        }
    }
}
