/*
 * Renders each UiState into the fragment's view binding: the three header texts always, plus up to
 * two extra-offer tiles when the state carries a non-empty extras list. Prices go through price()
 * and the data store's formatted strings. Each shown tile gets a click listener holding this same
 * UiState, so a later tap buys exactly the extra that was displayed.
 */
package app.norsavex.details

import android.view.View
import androidx.lifecycle.Observer
import app.formatting.price
import com.selralin.cylatix.R

class UiStateObserver(
    private val fragment: UnitsOfferDetailsFragment
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // A null or non-UiState value makes this cast throw.
        val uiStateOffer = t as UnitsOfferDetailsViewModel.UiState

        // The !! throws when fragment.binding is null, so this must run only while the view
        // exists.
        val binding = fragment.binding!!

        binding.tvUnitsLeft.text = uiStateOffer.leftText
        binding.tvUnitsLimit.text = uiStateOffer.limitText
        binding.tvSubtitle.text = uiStateOffer.subtitleText

        // With a null or empty list, the add text and both tiles are not touched here.
        uiStateOffer.availableExtrasList?.let { availableExtras ->

            if (availableExtras.isNotEmpty()) {

                binding.tvAddDataText.visibility = View.VISIBLE
                binding.tvAddDataText.text = uiStateOffer.addText

                binding.vgFirstAvailableExtra.visibility = View.VISIBLE

                binding.tvFirstExtraAmount.text = availableExtras[0].dataAmount
                binding.tvFirstExtraMonthlyPrice.text = fragment.dataStore.getFormattedText(
                    R.string.units_offer_details_monthly_price_text,
                    availableExtras[0].monthlyPrice.price()
                )

                // An activation price of exactly 0.0 hides the cost line with INVISIBLE, which
                // keeps its layout space; for example, 0.0 hides it while 4.99 shows the formatted
                // cost.
                if (availableExtras[0].activationPrice != 0.0) {
                    binding.tvFirstExtraActivationCost.visibility = View.VISIBLE
                    binding.tvFirstExtraActivationCost.text = fragment.dataStore.getFormattedText(
                        R.string.units_offer_details_activation_cost_text,
                        availableExtras[0].activationPrice.price()
                    )
                } else binding.tvFirstExtraActivationCost.visibility = View.INVISIBLE

                binding.vgFirstAvailableExtra.setOnClickListener(
                    FirstExtraClickListener(
                        fragment,
                        uiStateOffer
                    )
                )

                // With a single extra only the first tile is filled; the second tile's views keep
                // whatever state they had.
                if (availableExtras.size > 1) {

                    binding.vgSecondAvailableExtra.visibility = View.VISIBLE

                    binding.tvSecondExtraAmount.text = availableExtras[1].dataAmount
                    binding.tvSecondExtraMonthlyPrice.text = fragment.dataStore.getFormattedText(
                        R.string.units_offer_details_monthly_price_text,
                        availableExtras[1].monthlyPrice.price()
                    )

                    if (availableExtras[1].activationPrice != 0.0) {
                        binding.tvSecondExtraActivationCost.visibility = View.VISIBLE
                        binding.tvSecondExtraActivationCost.text = fragment.dataStore.getFormattedText(
                            R.string.units_offer_details_activation_cost_text,
                            availableExtras[1].activationPrice.price()
                        )
                    } else binding.tvSecondExtraActivationCost.visibility = View.INVISIBLE

                    // Each new state replaces the listener, so taps read the latest extras list.
                    binding.vgSecondAvailableExtra.setOnClickListener(
                        SecondExtraClickListener(
                            fragment,
                            uiStateOffer
                        )
                    )
                }
            }
        }
    }
}
