/*
 * Renders each new UiState into the fragment's binding. It shows the root, fills the texts,
 * submits the tariff and extras lists to their adapters, and sets which action rows are visible
 * from the offer's flags. It is also a FunctionAdapter whose delegate is fragment::processUiState,
 * so its equality and hash code follow that bound reference rather than the instance.
 */
package app.offerdetails

import android.view.View
import app.extensions.gone
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import com.selralin.cylatix.R

class UiStateFunctionObserver(private val fragment: OfferDetailsFragment) : Observer<OfferDetailsViewModel.UiState>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(uiState: OfferDetailsViewModel.UiState) {
        val offerDetails = uiState.offerDetails
        // The binding must be non-null when a state arrives, or the !! throws.
        fragment.binding!!.apply {
            vgRoot.visibility = View.VISIBLE

            tvName.text = offerDetails.name
            tvNotice.text = offerDetails.notice

            fragment.tariffDetailsAdapter.items.submitList(offerDetails.tariffDataEntries)
            // An empty extras list is not submitted; instead both the list and its heading are
            // hidden.
            if (offerDetails.extrasAndServicesEntries.isEmpty()) {
                rvAddOnsAndServices.gone()
                tvExtrasAndServices.gone()
            } else {
                fragment.extrasAndServicesAdapter.items.submitList(offerDetails.extrasAndServicesEntries)
            }

            tvRestartOffer.visibility = if (offerDetails.canRestart) View.VISIBLE else View.GONE
            vRestartOffer.visibility = if (offerDetails.canRestart) View.VISIBLE else View.GONE
            // The delete row needs both flags, so canDeactivate true with canCancel false still
            // hides it.
            tvDeleteOffer.visibility = if (offerDetails.canDeactivate && offerDetails.canCancel) View.VISIBLE else View.GONE
            vDeleteOffer.visibility = if (offerDetails.canDeactivate && offerDetails.canCancel) View.VISIBLE else View.GONE
            tvSwitchOffer.visibility = if (offerDetails.canSwitchOffer) View.VISIBLE else View.GONE
            vSwitchOfferDivider.visibility = if (offerDetails.canSwitchOffer) View.VISIBLE else View.GONE
            // When paygStatus is false, this block leaves the switch text and the basic-rates row
            // as they were.
            if (offerDetails.paygStatus) {
                tvSwitchOffer.text = fragment.dataStore.getString(R.string.offer_details_select_offer_text)
                tvBasicTariffRates.visibility = View.VISIBLE
                vBasicTariffRatesDivider.visibility = View.VISIBLE
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> = fragment::processUiState

    /**
     * Two instances made for the same fragment are equal, because bound references to the same
     * receiver and function compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
