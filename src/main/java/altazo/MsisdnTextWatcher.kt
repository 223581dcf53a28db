/*
 * After every edit, copies the search field into the view model's search term and then either
 * fetches results or clears them, depending on the term's length.
 */
package altazo

import android.text.Editable
import android.text.TextWatcher

class MsisdnTextWatcher(private val fragment: AltaZoSelectFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Stored before the length check, so terms that are too short are still kept in the view
        // model.
        fragment.viewModel.searchTerm = s.toString()
        // The search only runs once at least 4 characters are entered
        if (fragment.viewModel.searchTerm.length >= 4) {
            fragment.viewModel.fetchPaidMsisdns(fragment.parameters.order.orderId)
        } else {
            fragment.binding!!.tvResultInfo.setText("")
            fragment.clearSearch()
        }
    }
}
