package app.mitatia.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.selralin.cylatix.databinding.FragmentExtraAndServicesUnitsDetailsBinding as ExtrasAndServicesDetailsBinding
import app.loading.BaseFragment
import app.login.state.OptionType
import com.selralin.cylatix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExtrasDetailsFragment : BaseFragment(R.layout.fragment_extra_and_services_units_details) {

    /**
     * These key strings must match the ones the caller puts into the arguments.
     */
    private val optionTypeArg by lazy {
        arguments.extra<OptionType>("ExtrasAndServicesDetailsFragment.args_option_type")
    }

    private val optionIdArg by lazy {
        arguments.extra<Int>("ExtrasAndServicesDetailsFragment.args_option_id")
    }

    /**
     * This is built on first access from both arguments, so both keys must already be present by
     * then.
     */
    override val viewModel: ExtrasDetailsViewModel by viewModel {
        parametersOf(
            ExtrasDetailsViewModel.Parameters(
                optionType = optionTypeArg,
                optionId = optionIdArg
            )
        )
    }

    private var binding: ExtrasAndServicesDetailsBinding? = null

    /**
     * The binding is cleared before super so the view isn't held after it's destroyed. The
     * `binding!!` uses assume they run only between onViewCreated and onDestroyView.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ExtrasAndServicesDetailsBinding.bind(view)

        viewModel.uiState.observe(viewLifecycleOwner, ::processUiState)
        viewModel.events.observe(viewLifecycleOwner, EventObserver(::processEvent))

        binding!!.apply {
            vgBack.setOnClickListener { browserLauncher.tryClickAction(mandatoryNavigationTimeout = false) { viewModel.onBackPressed() } }
            tvDelete.setOnClickListener { browserLauncher.tryClickAction(mandatoryNavigationTimeout = false) { viewModel.onDeletePressd() } }
        }
    }

    private fun processUiState(uiState: ExtrasDetailsViewModel.UiState) {
        binding!!.apply {
            vProgressBackgroundView.progressCount = uiState.progressCount
            vProgressBackgroundView.hasGradient = uiState.hasGradient
            // Redraw once, after both progress fields are set.
            vProgressBackgroundView.invalidate()

            tvLeftText.text = uiState.left
            tvLimitText.text = uiState.limit
            tvMonthlyPriceAndRenewalDate.text = uiState.text

            tvDelete.isVisible = uiState.isCanDeleteVisible
            vDeleteDivider.isVisible = uiState.isCanDeleteVisible

            tvRestart.isVisible = uiState.isCanRestartVisible

            // Each new state replaces the tvRestart listener, so only the latest state's action
            // fires. The Service branch captures that state for its restart call.
            if (uiState.type == OptionType.Service) {
                tvRestart.text = stringProvider(R.string.extras_and_services_details_service_description_text)
                tvRestart.setOnClickListener { browserLauncher.tryClickAction { viewModel.onServiceRestartPressed(uiState) } }
            } else {
                tvRestart.setOnClickListener { browserLauncher.tryClickAction { viewModel.onRestartPressed() } }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
