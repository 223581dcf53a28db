/*
 * Shows the available offers in a list, or a notice when there are none, and turns the view
 * model's one-time screen events into dialogs and navigation. Tapping activate on an item sends
 * its price, wait days and id to the view model's debt check. The fragment then reacts to
 * screenState events: the activation sheet (Yes calls activateOffer), a debt dialog leading
 * elsewhere, or failure and success dialogs. The binding is set in onViewCreated and cleared in
 * onDestroyView, and processUiState relies on it being set in between.
 */
package ui.availableoffers

import app.event.Event
import android.os.Bundle
import android.view.View
import app.actions.Constants
import app.actions.launchBrowser
import app.bottomsheet.BottomSheetResult
import app.extensions.ConnectionChecker
import app.extensions.clickTimeout
import app.loading.BaseFragment
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.R
import com.selralin.cylatix.core.utils.autoCleared
import com.selralin.cylatix.databinding.FragmentAvailableOffersBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.offers.AvailableOffersAdapter

class AvailableOffersFragment : BaseFragment(R.layout.fragment_available_offers) {

    /**
     * Holds the view binding only between onViewCreated and onDestroyView; it is null outside that
     * window.
     */
    private var binding: FragmentAvailableOffersBinding? = null
    private var adapter by autoCleared<AvailableOffersAdapter>()
    override val viewModel: AvailableOffersViewModel by viewModel()

    override fun onDestroyView() {
        // Cleared before the superclass call so the fragment keeps no reference to the destroyed
        // view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = FragmentAvailableOffersBinding.bind(view)
        binding = b

        // A new adapter is made for each view, so it is rebuilt whenever the view is recreated.
        adapter = AvailableOffersAdapter(
            learnMoreClick = { launchBrowser(this, Constants.OFFERS_LINK) },
            activateClick = { price, waitDays, id ->
                viewModel.checkDebtState(price, waitDays, id)
            }
        )
        // Must be attached before the offersState observer is registered, because processUiState
        // submits lists to this adapter.
        b.recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner ties delivery to the current view, which is what lets
        // processUiState read the binding safely.
        viewModel.offersState.observe(viewLifecycleOwner, ::processUiState)

        // Each event is wrapped so its content is taken only once. When getContentIfNotHandled
        // yields nothing, the observer returns early, so a redelivered event does not open a
        // second dialog.
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            when (val state = state.getContentIfNotHandled() ?: return@observe) {
                is AvailableOffersViewModel.ScreenState.ShowActivationDialog -> {
                    // The sheet is built from the monthly price and activation cost. Only its Yes
                    // result continues to activateOffer, using the same optionId the event
                    // carried.
                    router.showDialog(
                        repository.findNearest(
                            state.monthlyPrice,
                            state.activationCost
                        ) { _, result ->
                            when (result) {
                                BottomSheetResult.BottomSheetChoice.Yes -> {
                                    viewModel.activateOffer(state.optionId)
                                }

                                BottomSheetResult.BottomSheetChoice.No -> {}
                                // This confirmation sheet is only expected to answer Yes or No, so
                                // an Ok result is treated as an illegal state.
                                BottomSheetResult.BottomSheetChoice.Ok -> throw IllegalStateException()
                            }
                        }
                    )
                }

                is AvailableOffersViewModel.ScreenState.ProcessingDebtErrorScreen -> {
                    ResultMessageDialog.Builder(
                        type = ResultMessageDialog.Type.FAILURE,
                        textId = R.string.option_modification_with_debt_dialog_title
                    )
                        .setPositiveButton(R.string.option_modification_with_debt_dialog_now) {
                            // Without a connection the tap does nothing and the dialog stays open,
                            // so the user can retry after reconnecting.
                            if (requireContext().ConnectionChecker()) {
                                it.dismiss()
                                // Moves forward to a screen built from the event's next payment
                                // and balance.
                                router.forward(
                                    repository.updateLocation(
                                        state.nextPayment,
                                        state.balance
                                    )
                                )
                            }
                        }
                        .setNegativeButton(R.string.option_modification_with_debt_dialog_later) {
                            it.dismiss()
                        }
                        .show(childFragmentManager)
                }

                is AvailableOffersViewModel.ScreenState.ActivationFailedScreen -> {
                    ResultMessageDialog.Builder(
                        type = ResultMessageDialog.Type.FAILURE,
                        textId = R.string.option_is_updating_error_text
                    )
                        .setPositiveButton(R.string.bottom_sheet_ok_text) {
                            if (requireContext().ConnectionChecker()) {
                                it.dismiss()
                                // Starts a new navigation chain rather than going back, so the
                                // user cannot return to this screen.
                                router.newChain(repository.finishSession())
                            }
                        }
                        .show(childFragmentManager)
                }

                is AvailableOffersViewModel.ScreenState.NetworkErrorScreen -> {
                    ResultMessageDialog.Builder(
                        type = ResultMessageDialog.Type.FAILURE,
                        textId = R.string.network_error_text
                    )
                        .setPositiveButton(R.string.unsuccessful_payment_try_again_text) {
                            if (requireContext().ConnectionChecker()) {
                                it.dismiss()
                                // The dialog closes either way; it leaves the screen only when the
                                // event asked for navigation.
                                if (state.withNavigation) router.pushBack()
                            }
                        }
                        .show(childFragmentManager)
                }

                is AvailableOffersViewModel.ScreenState.DefaultErrorScreen -> {
                    ResultMessageDialog.Builder(
                        type = ResultMessageDialog.Type.FAILURE,
                        textId = R.string.default_error_text
                    )
                        .setPositiveButton(R.string.enter_phone_number_ok_text) {
                            // Unlike the network dialog, this one closes without checking the
                            // connection.
                            it.dismiss()
                            if (state.withNavigation) router.pushBack()
                        }
                        .show(childFragmentManager)
                }

                is AvailableOffersViewModel.ScreenState.ActivationSuccessScreen -> {
                    ResultMessageDialog.Builder(
                        type = ResultMessageDialog.Type.SUCCESS,
                        textId = R.string.offer_details_offer_activated_text
                    )
                        .setPositiveButton(R.string.extras_and_services_thank_you_text) {
                            it.dismiss()
                            // As with the activation failure, success also ends with a new chain
                            // from finishSession.
                            router.newChain(repository.finishSession())
                        }
                        .show(childFragmentManager)
                }
            }
        }

        // Ignores repeated taps within 750 ms
        b.ivBack.setOnClickListener(clickTimeout(750L) {
            router.pushBack()
        })
    }

    private fun processUiState(offersState: AvailableOffersViewModel.OffersViewState) {
        // Asserted non-null because this is only reached through the observer bound to
        // viewLifecycleOwner, while the binding is set.
        val binding = binding!!
        when (offersState) {
            is AvailableOffersViewModel.OffersViewState.OffersState -> {
                binding.tvNotice.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // The notice is hidden but its text is left as it was. It only shows again when an
                // EmptyOptionsState sets new text.
                adapter.differ.submitList(offersState.offersEntries)
            }

            is AvailableOffersViewModel.OffersViewState.EmptyOptionsState -> {
                binding.tvNotice.text = offersState.noticeText
                binding.tvNotice.visibility = View.VISIBLE
                // The list is hidden but not cleared, so the last submitted entries come back if
                // an OffersState follows.
                binding.recyclerView.visibility = View.GONE
            }
        }
    }
}
