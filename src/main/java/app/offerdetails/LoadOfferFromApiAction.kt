/*
 * Reloads the offer from the API after first setting the gradient and back button fully
 * transparent. The ShowHeader event in UiStateObserver sets both back to opaque.
 */
package app.offerdetails

import com.selralin.cylatix.databinding.FragmentOfferDetailsBinding as OfferDetailsBinding
import app.source.DataSource

class LoadOfferFromApiAction(
    private val binding: OfferDetailsBinding,
    private val fragment: OfferDetailsFragment
) : () -> Unit {

    override fun invoke() {
        binding.vGradient.alpha = 0f
        binding.ivBack.alpha = 0f
        fragment.viewModel.fetchOfferDetails(DataSource.FROM_API)
    }
}
