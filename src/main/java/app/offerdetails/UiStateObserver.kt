/*
 * Consumes one-shot view events for the offer details screen and turns each one into UI. Depending
 * on the event, it shows a result or error dialog, asks for confirmation through
 * sessionStore.showDialog, or restores the header after a reload. Dialog buttons either end the
 * session through sessionStore.newChain(biometricStore.finishSession()) or call restart, cancel or
 * deactivate on the view model.
 */
package app.offerdetails

import androidx.lifecycle.Observer
import app.dialog.TwoButtonDialog
import app.event.Event
import app.extensions.ConnectionChecker
import app.login.state.ActivationAction
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.R

class UiStateObserver<T>(private val fragment: OfferDetailsFragment) : Observer<Event<OfferDetailsViewModel.ViewEvent>> {

    override fun onChanged(event: Event<OfferDetailsViewModel.ViewEvent>) {
        // A null from getContentIfNotHandled() skips the event, so nothing below runs for it.
        event.getContentIfNotHandled()?.let { result ->
            when (result) {
                is OfferDetailsViewModel.ViewEvent.ActionResult -> {
                    // The message depends on which action finished, with SWITCH, RESTART and
                    // DEACTIVATE each mapped to their own string. The when has no else branch, so
                    // it must cover every ActionWithOptionType value.
                    ResultMessageDialog.ResultMessageDialogBuilder().apply {
                        setMessage(
                            when (result.actionWithOptionType) {
                                ActionWithOptionType.SWITCH -> R.string.offer_details_offer_updated_text
                                ActionWithOptionType.RESTART -> R.string.offer_details_offer_deleted_without_units_text
                                ActionWithOptionType.DEACTIVATE -> R.string.offer_details_offer_deleted_with_units_text
                            }
                        )
                        // This dialog uses background type 1, while every error dialog below uses
                        // 2.
                        setBackgroundType(1)
                        setPositiveButton(R.string.extras_and_services_thank_you_text) {
                            it.dismiss()
                            // Confirming dismisses the dialog and then starts a new chain from
                            // finishSession, the same exit the error dialogs use.
                            fragment.sessionStore.newChain(fragment.biometricStore.finishSession())
                        }
                    }.show(fragment.childFragmentManager)
                }
                is OfferDetailsViewModel.ViewEvent.PaymentError -> {
                    ResultMessageDialog.ResultMessageDialogBuilder().apply {
                        setMessage(R.string.default_error_text)
                        setBackgroundType(2)
                        setPositiveButton(R.string.unsuccessful_payment_try_again_text) {
                            it.dismiss()
                            fragment.sessionStore.newChain(fragment.biometricStore.finishSession())
                        }
                    }.show(fragment.childFragmentManager)
                }
                is OfferDetailsViewModel.ViewEvent.NetworkError -> {
                    // The retry button dismisses only when ConnectionChecker reports a connection;
                    // when offline, a tap does nothing and the dialog stays open.
                    ResultMessageDialog.builder(2, R.string.network_error_text)
                        .setPositiveButton(R.string.unsuccessful_payment_try_again_text) {
                            if (ConnectionChecker.isConnected(fragment.requireContext())) {
                                it.dismiss()
                                fragment.sessionStore.newChain(fragment.biometricStore.finishSession())
                            }
                        }
                        .show(fragment.childFragmentManager)
                }
                is OfferDetailsViewModel.ViewEvent.Activate -> {
                    // Asks for confirmation with the event's price, its cost and
                    // ActivationAction.Restart. Only POSITIVE restarts, and NEGATIVE closes
                    // without any action.
                    fragment.sessionStore.showDialog(fragment.biometricStore.estimatePrice(result.monthlyPrice, result.activationCost, ActivationAction.Restart) { _, action ->
                        when (action) {
                            TwoButtonDialog.Result.POSITIVE -> fragment.viewModel.restart()
                            TwoButtonDialog.Result.NEGATIVE -> {/* no-op */}
                            // This dialog is not expected to produce NEUTRAL, and if it does, the
                            // throw crashes.
                            TwoButtonDialog.Result.NEUTRAL -> throw IllegalStateException()
                        }
                    })
                }
                is OfferDetailsViewModel.ViewEvent.Deactivate -> {
                    // Deactivation passes no price or cost. Unlike Activate, both buttons act
                    // here: NEGATIVE calls cancel and POSITIVE calls deactivate.
                    fragment.sessionStore.showDialog(fragment.biometricStore.estimatePrice(null, null, ActivationAction.Deactivate) { _, action ->
                        when (action) {
                            TwoButtonDialog.Result.NEUTRAL -> throw IllegalStateException()
                            TwoButtonDialog.Result.NEGATIVE -> fragment.viewModel.cancel()
                            TwoButtonDialog.Result.POSITIVE -> fragment.viewModel.deactivate()
                        }
                    })
                }
                is OfferDetailsViewModel.ViewEvent.ShowHeader -> {
                    // Ends the pull-to-refresh spinner and makes the gradient and back button
                    // opaque again, undoing the alpha of 0 set by LoadOfferFromApiAction.
                    fragment.pullToRefresh.setRefreshing(false, true)
                    fragment.binding!!.apply {
                        vGradient.alpha = 1f
                        ivBack.alpha = 1f
                    }
                }
                is OfferDetailsViewModel.ViewEvent.OptionUpdateError -> {
                    ResultMessageDialog.builder(2, R.string.option_is_updating_error_text)
                        .setPositiveButton(R.string.bottom_sheet_ok_text) {
                            // Uses the same connection gate as NetworkError, so an offline tap
                            // leaves the dialog open and the session running.
                            if (ConnectionChecker.isConnected(fragment.requireContext())) {
                                it.dismiss()
                                fragment.sessionStore.newChain(fragment.biometricStore.finishSession())
                            }
                        }
                        .show(fragment.childFragmentManager)
                }
            }
        }
    }
}
