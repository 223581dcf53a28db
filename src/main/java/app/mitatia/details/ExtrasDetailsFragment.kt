/*
 * Shows one extra or service, picked by type and id from the fragment arguments, by rendering the
 * view model's state into a progress view, texts and the delete and restart controls. User taps go
 * through browserLauncher.tryClickAction to view-model handlers, which answer with one-shot
 * events. processEvent turns each event into navigation, a result dialog or a confirmation sheet
 * from biometricStore. Confirmed restart, deactivate or cancel actions are launched as coroutines
 * in the view model's scope. The binding exists only between onViewCreated and onDestroyView, and
 * both observers are tied to the view lifecycle so they only run while it is set.
 */
package app.mitatia.details

import app.resultmessage.ResultMessageDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.bottomsheet.BottomSheetResult
import app.event.EventObserver
import app.login.state.ActivationAction
import kotlinx.coroutines.launch
import com.selralin.cylatix.databinding.FragmentExtraAndServicesUnitsDetailsBinding as ExtrasAndServicesDetailsBinding
import app.loading.BaseFragment
import app.login.state.OptionType
import com.selralin.cylatix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExtrasDetailsFragment : BaseFragment(R.layout.fragment_extra_and_services_units_details) {

    /**
     * Read lazily from the arguments, so only when Koin first builds the view model; the key must
     * match the one the arguments were stored under.
     */
    private val optionTypeArg by lazy {
        arguments.extra<OptionType>("ExtrasAndServicesDetailsFragment.args_option_type")
    }

    private val optionIdArg by lazy {
        arguments.extra<Int>("ExtrasAndServicesDetailsFragment.args_option_id")
    }

    /**
     * Koin receives both arguments wrapped in Parameters as definition parameters, which is how
     * the view model learns which option to load.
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

    override fun onDestroyView() {
        // The binding is dropped before the view goes so the fragment holds no destroyed views;
        // the binding!! uses below rely on no state arriving after this.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ExtrasAndServicesDetailsBinding.bind(view)

        viewModel.uiState.observe(viewLifecycleOwner, ::processUiState)
        // EventObserver unwraps each SingleEvent before processEvent sees the Event inside it.
        viewModel.events.observe(viewLifecycleOwner, EventObserver(::processEvent))

        binding!!.apply {
            // Back and delete pass mandatoryNavigationTimeout = false, while the restart listeners
            // use tryClickAction's default.
            vgBack.setOnClickListener { browserLauncher.tryClickAction(mandatoryNavigationTimeout = false) { viewModel.onBackPressed() } }
            tvDelete.setOnClickListener { browserLauncher.tryClickAction(mandatoryNavigationTimeout = false) { viewModel.onDeletePressd() } }
        }
    }

    /**
     * Runs for every emitted state and reassigns the restart listener each time, so a tap always
     * acts on the latest state.
     */
    private fun processUiState(uiState: ExtrasDetailsViewModel.UiState) {
        binding!!.apply {
            vProgressBackgroundView.progressCount = uiState.progressCount
            vProgressBackgroundView.hasGradient = uiState.hasGradient
            // Invalidated after both fields are set so the bar redraws with the new count and
            // gradient together.
            vProgressBackgroundView.invalidate()

            tvLeftText.text = uiState.left
            tvLimitText.text = uiState.limit
            tvMonthlyPriceAndRenewalDate.text = uiState.text

            tvDelete.isVisible = uiState.isCanDeleteVisible
            // The divider follows the delete button's visibility so no stray line shows when
            // delete is hidden.
            vDeleteDivider.isVisible = uiState.isCanDeleteVisible

            tvRestart.isVisible = uiState.isCanRestartVisible

            // A service gets its description text and a listener that hands over this exact state.
            // For an extra, the layout's text stays and the tap leads to the RestartOption event.
            if (uiState.type == OptionType.Service) {
                tvRestart.text = stringProvider(R.string.extras_and_services_details_service_description_text)
                tvRestart.setOnClickListener { browserLauncher.tryClickAction { viewModel.onServiceRestartPressed(uiState) } }
            } else {
                tvRestart.setOnClickListener { browserLauncher.tryClickAction { viewModel.onRestartPressed() } }
            }
        }
    }

    private fun processEvent(event: ExtrasDetailsViewModel.Event) {
        // Back just pops. Close and Finish show a failure dialog (kind 2) whose only button
        // dismisses and then pops, so after an error the screen is left once the user confirms.
        when (event) {
            is ExtrasDetailsViewModel.Event.Back -> sessionStore.goBack()
            is ExtrasDetailsViewModel.Event.Close -> ResultMessageDialog.builder(2, R.string.network_error_text)
                .setPositiveButton(R.string.unsuccessful_payment_try_again_text) {
                    it.dismiss()
                    sessionStore.goBack()
                }.show(childFragmentManager)
            is ExtrasDetailsViewModel.Event.Finish -> ResultMessageDialog.builder(2, R.string.default_error_text)
                .setPositiveButton(R.string.bottom_sheet_ok_text) {
                    it.dismiss()
                    sessionStore.goBack()
                }.show(childFragmentManager)
            // Restart asks first on the action sheet; Yes renews the option.
            is ExtrasDetailsViewModel.Event.RestartOption -> sessionStore.showDialog(
                biometricStore.computeQuote(
                    event.monthlyPrice, event.activationCost, event.optionType, ActivationAction.Restart, event.isRunningOut
                ) { _, choice ->
                    if (choice == BottomSheetResult.BottomSheetChoice.Yes) {
                        // Launched in the view model's scope so the work outlives the sheet and
                        // the view, and stops only when the view model is cleared.
                        viewModel.viewModelScope.launch { viewModel.restartOptionCoroutine(event.optionType) }
                    }
                }
            )
            // An extra is deleted after the proposition sheet, then the units choice.
            is ExtrasDetailsViewModel.Event.DeleteExtra -> sessionStore.showDialog(
                biometricStore.toggleFlag(event.isRunningOut) { _, choice ->
                    if (choice == BottomSheetResult.BottomSheetChoice.Yes) showDeleteSheet(OptionType.Extra, event.isRunningOut)
                }
            )
            is ExtrasDetailsViewModel.Event.DeleteService -> showDeleteSheet(OptionType.Service, event.isRunningOut)
            is ExtrasDetailsViewModel.Event.SuccessfulResultScreen -> ResultMessageDialog.builder(
                1,
                if (event.actionWithOptionType == ActivationAction.Restart) R.string.extras_and_services_activated_successfully_text
                else R.string.extras_and_services_details_deleted_successfully_text
            ).setPositiveButton(R.string.extras_and_services_thank_you_text) {
                it.dismiss()
                // Restart picks the activated message and any other action the deleted one;
                // confirming starts a new chain from biometricStore.finishSession() instead of
                // calling goBack as the error dialogs do.
                sessionStore.newChain(biometricStore.finishSession())
            }.show(childFragmentManager)
        }
    }

    /**
     * The delete sheet: for an extra, Yes keeps the units left (deactivate) and No deletes them
     * (cancel); for a service, Yes deletes it.
     */
    private fun showDeleteSheet(type: OptionType, isRunningOut: Boolean) {
        // No price or activation cost is passed for a delete, and No for a service launches
        // nothing.
        sessionStore.showDialog(
            biometricStore.computeQuote(null, null, type, ActivationAction.Deactivate, isRunningOut) { _, choice ->
                when (choice) {
                    BottomSheetResult.BottomSheetChoice.Yes ->
                        viewModel.viewModelScope.launch { viewModel.deactivateOptionCoroutine(type) }
                    BottomSheetResult.BottomSheetChoice.No -> if (type == OptionType.Extra) {
                        viewModel.viewModelScope.launch { viewModel.cancelOptionCoroutine(type) }
                    }
                }
            }
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
