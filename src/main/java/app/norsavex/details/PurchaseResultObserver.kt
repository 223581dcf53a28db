/*
 * Turns one-shot view-model events from an option purchase into result dialogs shown in the
 * fragment's child fragment manager. Each event kind picks a message and a button whose action
 * class decides the next navigation: ThankYouDialogAction on success, and ErrorRetryDialogAction,
 * NetworkRetryDialogAction or OptionUpdatingDialogAction for the three failure messages.
 */
package app.norsavex.details

import app.resultmessage.ResultMessageDialog
import androidx.lifecycle.Observer
import app.event.Event
import com.selralin.cylatix.R

class PurchaseResultObserver<T>(
    private val fragment: UnitsOfferDetailsFragment
) : Observer<T> {

    override fun onChanged(t: T) {

        // The unchecked cast throws ClassCastException if the observed value is not an Event.
        val event = t as Event<*>
        // When getContentIfNotHandled returns null nothing is shown; event kinds other than these
        // four are ignored too.
        event.getContentIfNotHandled()?.let {

            when (it) {
                is UnitsOfferDetailsViewModel.ViewEvent.NavigateBack -> {
                    // NavigateBack is the success path; its thank-you button returns to the main
                    // screen as root.
                    ResultMessageDialog.builder(1, R.string.extras_and_services_activated_successfully_text)
                        .setPositiveButton(
                            R.string.extras_and_services_thank_you_text, ThankYouDialogAction(fragment)
                        ).show(fragment.childFragmentManager)
                }
                is UnitsOfferDetailsViewModel.ViewEvent.ShowOptionActivated -> {
                    ResultMessageDialog.builder(2, R.string.default_error_text)
                        .setPositiveButton(
                            R.string.unsuccessful_payment_try_again_text, ErrorRetryDialogAction(fragment)
                        ).show(fragment.childFragmentManager)
                }
                is UnitsOfferDetailsViewModel.ViewEvent.ShowError -> {
                    ResultMessageDialog.builder(2, R.string.network_error_text)
                        .setPositiveButton(
                            R.string.unsuccessful_payment_try_again_text, NetworkRetryDialogAction(fragment)
                        ).show(fragment.childFragmentManager)
                }
                is UnitsOfferDetailsViewModel.ViewEvent.ShowOptionFailed -> {
                    ResultMessageDialog.builder(2, R.string.option_is_updating_error_text)
                        .setPositiveButton(
                            R.string.bottom_sheet_ok_text, OptionUpdatingDialogAction(fragment)
                        ).show(fragment.childFragmentManager)
                }
            }
        }
    }
}
