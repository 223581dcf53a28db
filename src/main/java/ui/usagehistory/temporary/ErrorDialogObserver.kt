/*
 * Turns one-shot view events into result dialogs shown in the fragment's child fragment manager. A
 * Failed event shows the default error text with an OK button run by DialogOkHandler. A Completed
 * event shows the network error text with a try-again button run by NetworkDialogHandler. Other
 * events show nothing.
 */
package ui.usagehistory.temporary

import androidx.lifecycle.Observer
import app.event.Event
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.R

class ErrorDialogObserver<T>(
    private val fragment: UsageHistoryTemporaryFragment
) : Observer<T> {

    override fun onChanged(value: T) {
        // The cast throws if the value is not an Event, and an event that has already been handled
        // returns null here, so each event opens at most one dialog.
        val event = (value as Event<*>).getContentIfNotHandled() ?: return
        if (event is UsageHistoryTemporaryViewModel.ViewEvent.Failed) {
            val dialog =
                ResultMessageDialog.create(ResultMessageDialog.DialogType.ERROR, R.string.default_error_text)
            dialog.setPositiveButton(
                R.string.enter_phone_number_ok_text,
                DialogOkHandler(
                    fragment
                )
            )
            val manager = fragment.childFragmentManager
            dialog.show(manager)
        } else if (event is UsageHistoryTemporaryViewModel.ViewEvent.Completed) {
            val dialog =
                ResultMessageDialog.create(ResultMessageDialog.DialogType.ERROR, R.string.network_error_text)
            dialog.setPositiveButton(
                R.string.unsuccessful_payment_try_again_text,
                NetworkDialogHandler(
                    fragment
                )
            )
            val manager = fragment.childFragmentManager
            dialog.show(manager)
        }
    }

}
