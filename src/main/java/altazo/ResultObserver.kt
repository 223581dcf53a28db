/*
 * Reacts to view model results for the select screen. Loaded fills the adapter and the price line,
 * and Empty clears the list and shows a nothing-found text. The two error results open a
 * ResultMessageDialog, and Selected forwards the router to what repository.rejectOrder returns.
 */
package altazo

import app.resultmessage.ResultMessageDialog
import androidx.lifecycle.Observer
import app.event.Event
import com.selralin.cylatix.R

class ResultObserver<T>(private val fragment: AltaZoSelectFragment) : Observer<T> {
    /**
     * Casts every observed value to an Event of AltaZoViewModel.Result; when
     * getContentIfNotHandled returns null, the whole block is skipped.
     */
    override fun onChanged(t: T) {
        (t as Event<AltaZoViewModel.Result>).getContentIfNotHandled()?.let {
            if (it is AltaZoViewModel.Result.Loaded) {
                // The field is checked again because the user may have shortened the term below 4
                // characters after the fetch began; such a result then clears the list instead.
                if (fragment.binding!!.etSearch.text.toString().length >= 4) {
                    fragment.adapter.let { adapter ->
                        adapter.query = it.query
                        adapter.submitList(it.items)
                        adapter.notifyDataSetChanged()
                    }
                    // The price is trimmed, spaces are removed, dots become commas and one
                    // trailing comma is dropped. For example, " 12.50 " becomes "12,50" and "5."
                    // becomes "5".
                    fragment.binding!!.tvResultInfo.text = fragment.textResolver.getFormattedText(
                        R.string.paid_msisdn_select_price_for,
                        fragment.parameters.price.trim()
                            .replace(" ", "").replace(".", ",")
                            .removeSuffix(",")
                    )
                } else {
                    fragment.clearSearch()
                }
            } else if (it == AltaZoViewModel.Result.NetworkError) {
                ResultMessageDialog.builder(2, R.string.network_error_text).apply {
                    setPositiveButton(
                        R.string.unsuccessful_payment_try_again_text,
                        ClearInputOnConfirmHandler(fragment)
                    )
                    show(fragment.childFragmentManager)
                }
            } else if (it == AltaZoViewModel.Result.DefaultError) {
                ResultMessageDialog.builder(2, R.string.default_error_text).apply {
                    setPositiveButton(
                        R.string.bottom_sheet_ok_text,
                        DismissAndCancelHandler(fragment)
                    )
                    show(fragment.childFragmentManager)
                }
            } else if (it == AltaZoViewModel.Result.Empty) {
                fragment.clearSearch()
                fragment.binding!!.tvResultInfo.text =
                    fragment.textResolver.getText(R.string.paid_msisdn_select_nothing_found_text)
            } else if (it is AltaZoViewModel.Result.Selected) {
                fragment.router.forward(
                    fragment.repository.rejectOrder(
                        fragment.parameters.order, it.msisdn
                    )
                )
            }
        }
    }
}
