/*
 * Shows a units offer's details from UnitsOfferDetailsParameters read out of the fragment
 * arguments, which also build the Koin view model. The progress view gets the fraction of units
 * left. The binding lives from onViewCreated to onDestroyView, and uiState and events are observed
 * on the view lifecycle.
 */
package app.norsavex.details

import android.os.Bundle
import android.view.View
import app.loading.BaseFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentUnitsOfferDetailsBinding as UnitsOfferDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UnitsOfferDetailsFragment : BaseFragment(R.layout.fragment_units_offer_details) {

    /**
     * Throws IllegalArgumentException on first access if the arguments are missing or hold another
     * type under ARGS_PARAMETERS.
     */
    private val parameters: UnitsOfferDetailsParameters by lazy {
        val value = arguments?.get(ARGS_PARAMETERS)
        if (value !is UnitsOfferDetailsParameters) {
            throw IllegalArgumentException(
                "Extra with key \"$ARGS_PARAMETERS\" from type ${UnitsOfferDetailsParameters::class.java.name} was not found"
            )
        }
        value
    }
    override val viewModel: UnitsOfferDetailsViewModel by viewModel { parametersOf(parameters) }
    var isAlmostEmpty = false
    var binding: UnitsOfferDetailsBinding? = null

    override fun onDestroyView() {
        // Cleared so the fragment holds no view after that view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = UnitsOfferDetailsBinding.bind(view)
        this.binding = binding

        // Example: 5.0 left of 50.0 gives 0.1f, which counts as almost empty; a zero limit gives
        // Infinity or NaN, and both fail the check.
        val dataLeftInPercent = (parameters.dataLeft / parameters.dataLimit).toFloat()
        binding.vProgressBackgroundView.progressCount = dataLeftInPercent
        // At most a tenth of the units left
        if (dataLeftInPercent <= 0.1f) isAlmostEmpty = true

        binding.vgBack.setOnClickListener(CloseClickListener(this))
        viewModel.uiState.observe(viewLifecycleOwner, UiStateObserver(this))
        viewModel.events.observe(viewLifecycleOwner, PurchaseResultObserver(this))
    }

    private class CloseClickListener(private val fragment: UnitsOfferDetailsFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Has no effect once the fragment is detached from its activity.
            fragment.activity?.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val ARGS_PARAMETERS = "UnitsOfferDetailsFragment.args_parameters"
    }
}
