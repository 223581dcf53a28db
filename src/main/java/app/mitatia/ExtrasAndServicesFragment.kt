/*
 * Shows a two-tab list of extras and services and reacts to one-shot screen events with result
 * dialogs or an activation bottom sheet. The view model's optionsLiveData drives processUiState,
 * which shows either a notice text or the adapter's list. Each tab swaps that LiveData between
 * optionsState and pendingOptionsState. Adapter callbacks open a browser link or start a debt
 * check in viewModelScope. The binding exists only between onViewCreated and onDestroyView, so
 * every binding!! call must run inside that window.
 */
package app.mitatia

import app.resultmessage.ResultMessageDialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.actions.Constants
import app.components.scopeOf
import app.loading.BaseFragment
import app.bottomsheet.BottomSheetResult
import browser.launchBrowser
import com.selralin.cylatix.R
import com.selralin.cylatix.core.utils.applyTextStyle
import com.selralin.cylatix.core.utils.autoCleared
import com.selralin.cylatix.databinding.FragmentExtrasAndServicesBinding as ExtrasAndServicesBinding
import app.extras.ExtrasAndServicesAdapter
import kotlinx.coroutines.launch
import app.login.state.CallbackType
import navigation.Router
import app.extensions.ConnectionChecker
import viewmodel.ViewModelCreator

class ExtrasAndServicesFragment : BaseFragment(R.layout.fragment_extras_and_services) {

    /**
     * Nullable so the view tree is not held after the view is destroyed; binding!! throws if used
     * outside the view's lifetime.
     */
    private var binding: ExtrasAndServicesBinding? = null
    private var adapter: ExtrasAndServicesAdapter by autoCleared()

    /**
     * Built without synchronisation, so first access must come from one thread; resolved in this
     * fragment's viewModelStore through scopeOf(this), with no qualifier and no parameters.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelCreator.create(
            ExtrasAndServicesViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            scopeOf(this),
            null,
        )
    }

    override fun onDestroyView() {
        // Dropped so the fragment does not keep the destroyed view hierarchy referenced once its
        // view is gone.
        binding = null
        super.onDestroyView()
    }

    /**
     * Exactly one of the notice and the list is visible at a time; an empty state leaves the
     * adapter's last list in place, hidden.
     */
    private fun processUiState(uiState: ExtrasAndServicesViewModel.OptionsState) {
        when (uiState) {
            is ExtrasAndServicesViewModel.OptionsState.EmptyOptions -> {
                binding!!.tvNotice.setText(uiState.noticeText)
                binding!!.tvNotice.isVisible = true
                binding!!.recyclerView.isVisible = false
            }
            is ExtrasAndServicesViewModel.OptionsState.OptionsList -> {
                binding!!.tvNotice.isVisible = false
                binding!!.recyclerView.isVisible = true
                adapter.differ.submitList(uiState.optionsEntries)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ExtrasAndServicesBinding.bind(view)

        // LiveData dispatches only once the view lifecycle is started, after onViewCreated
        // returns, so processUiState can use adapter even though it is assigned further down.
        viewModel.optionsLiveData.observe(viewLifecycleOwner, ::processUiState)

        // getContentIfNotHandled yields each event's content once, so re-subscribing does not
        // reopen a dialog already shown.
        viewModel.screenEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is ExtrasAndServicesViewModel.ScreenState.Success -> {
                        // Success: dismissing starts a new chain on sessionStore from
                        // biometricStore.finishSession() instead of popping back.
                        ResultMessageDialog.builder(
                            1,
                            R.string.extras_and_services_activated_successfully_text
                        )
                            .setPositiveButton(
                                R.string.extras_and_services_thank_you_text,
                            ) { fragment ->
                                fragment.dismiss()
                                sessionStore.newChain(
                                    biometricStore.finishSession()
                                )
                            }.show(childFragmentManager)
                    }

                    is ExtrasAndServicesViewModel.ScreenState.ProcessingDebtErrorScreen -> {
                        // Debt: while offline the positive button does nothing and the dialog
                        // stays open for a retry; online it dismisses and forwards with the
                        // event's nextPayment and balance. The negative button only dismisses.
                        ResultMessageDialog.builder(
                            2,
                            R.string.option_modification_with_debt_dialog_title,
                        )
                            .setPositiveButton(
                                R.string.option_modification_with_debt_dialog_now,
                            ) { fragment ->
                                if (!ConnectionChecker.isConnected(requireContext())) return@setPositiveButton

                                fragment.dismiss()
                                sessionStore.forward(
                                    biometricStore.updateLocation(
                                        state.nextPayment,
                                        state.balance
                                    )
                                )
                            }.setNegativeButton(
                                R.string.option_modification_with_debt_dialog_later,
                                DismissOnlyLambda,
                            ).show(childFragmentManager)
                    }

                    is ExtrasAndServicesViewModel.ScreenState.NotAvailable -> {
                        // Not available: same offline guard; once online it dismisses and starts a
                        // new chain from finishSession().
                        ResultMessageDialog.builder(
                            2,
                            R.string.option_is_updating_error_text
                        )
                            .setPositiveButton(R.string.bottom_sheet_ok_text) { fragment ->
                                if (!ConnectionChecker.isConnected(requireContext())) return@setPositiveButton

                                fragment.dismiss()
                                sessionStore.newChain(
                                    biometricStore.finishSession()
                                )
                            }.show(childFragmentManager)
                    }

                    is ExtrasAndServicesViewModel.ScreenState.NetworkErrorScreen -> {
                        // Network error: offline taps are ignored; once connected it dismisses and
                        // pops back only when withNavigation is set.
                        ResultMessageDialog.builder(
                            2,
                            R.string.network_error_text
                        )
                            .setPositiveButton(
                                R.string.unsuccessful_payment_try_again_text,
                            ) { fragment ->
                                if (!ConnectionChecker.isConnected(requireContext())) return@setPositiveButton

                                fragment.dismiss()
                                if (state.withNavigation) Router.pushBack(
                                    sessionStore
                                )
                            }.show(childFragmentManager)
                    }

                    is ExtrasAndServicesViewModel.ScreenState.DefaultErrorScreen -> {
                        // Default error has no connectivity check, so OK always dismisses.
                        ResultMessageDialog.builder(
                            2,
                            R.string.default_error_text
                        )
                            .setPositiveButton(
                                R.string.enter_phone_number_ok_text,
                            ) { fragment ->
                                fragment.dismiss()
                                if (state.withNavigation) Router.pushBack(
                                    sessionStore
                                )
                            }.show(childFragmentManager)
                    }

                    is ExtrasAndServicesViewModel.ScreenState.ShowActivationDialog -> {
                        // Confirmation sheet built from the event's prices, type and extra data;
                        // activation runs only on a Yes choice.
                        sessionStore.showDialog(
                            biometricStore.calculateRoute(
                                state.monthlyPrice,
                                state.activationCost,
                                state.type,
                                state.extraData,
                            ) { _, activateChoice ->
                                when (activateChoice) {
                                    BottomSheetResult.BottomSheetChoice.Yes -> {
                                        // viewModelScope, not the view's scope, so activation
                                        // keeps running if the view is destroyed first.
                                        viewModel.viewModelScope.launch {
                                            ActivateOptionSuspend(
                                                viewModel,
                                                state.optionId
                                            )
                                        }
                                    }

                                    BottomSheetResult.BottomSheetChoice.Ok -> {
                                        // Ok is not an accepted answer from this sheet and crashes
                                        // with IllegalStateException; any other choice is ignored.
                                        throw IllegalStateException()
                                    }

                                    else -> {}
                                }
                            }
                        )
                    }
                }
            }
        }

        binding!!.tvAddOns.applyTextStyle(R.style.Tab_Text_Dark)

        adapter = ExtrasAndServicesAdapter(
            learnMore = { serviceType ->
                when (serviceType) {
                    CallbackType.Richiamami -> {
                        launchBrowser(Constants.ANTI_VIRUS_URL)
                    }

                    CallbackType.Chiamami -> {
                        launchBrowser(Constants.SAFE_PRINT_URL)
                    }
                }
            },
            activate = { monthlyPrice, activationCost, extraData, optionId, type ->
                viewModel.viewModelScope.launch {
                    // Launched in viewModelScope so the check outlives the view; nothing is
                    // returned to this callback.
                    CheckDebtStateSuspend(
                        viewModel,
                        monthlyPrice,
                        activationCost,
                        type,
                        extraData,
                        optionId
                    )
                }
            }
        )
        binding!!.recyclerView.adapter = adapter

        // Each listener object holds its own lastClickTime, so back and both tabs are throttled
        // independently; the first click always passes because lastClickTime starts at 0.
        binding!!.vgBack.setOnClickListener(object : View.OnClickListener {
            // Clicks within 750 ms of the last handled one are ignored
            var lastClickTime = 0L

            override fun onClick(view: View) {
                // Strictly greater, so a tap exactly 750 ms after the last handled one is dropped,
                // while one at 751 ms goes through.
                if (System.currentTimeMillis() - lastClickTime > 750L) {
                    lastClickTime = System.currentTimeMillis()
                    Router.pushBack(sessionStore)
                }
            }
        })

        binding!!.tvAddOns.setOnClickListener(object : View.OnClickListener {
            // Clicks within 750 ms of the last handled one are ignored
            var lastClickTime = 0L

            override fun onClick(view: View) {
                if (System.currentTimeMillis() - lastClickTime > 750L) {
                    lastClickTime = System.currentTimeMillis()
                    // Setting the LiveData re-runs processUiState through the same observer,
                    // updating notice or list.
                    viewModel.optionsLiveData.value = viewModel.optionsState
                    // Scroll to top so the new tab's list does not open at the previous tab's
                    // offset.
                    binding!!.recyclerView.scrollToPosition(0)
                    binding!!.tvAddOns.applyTextStyle(R.style.Tab_Text_Dark)
                    binding!!.tvServices.applyTextStyle(R.style.Tab_Text_Light)
                }
            }
        })

        binding!!.tvServices.setOnClickListener(object : View.OnClickListener {
            // Clicks within 750 ms of the last handled one are ignored
            var lastClickTime = 0L

            override fun onClick(view: View) {
                if (System.currentTimeMillis() - lastClickTime > 750L) {
                    lastClickTime = System.currentTimeMillis()
                    // Same flow as the add-ons tab, but with pendingOptionsState and the dark
                    // style on the services tab.
                    viewModel.optionsLiveData.value = viewModel.pendingOptionsState
                    binding!!.recyclerView.scrollToPosition(0)
                    binding!!.tvAddOns.applyTextStyle(R.style.Tab_Text_Light)
                    binding!!.tvServices.applyTextStyle(R.style.Tab_Text_Dark)
                }
            }
        })
    }
}
