/*
 * Turns one-shot view model events into screen changes. A new code goes to the top of the list,
 * and error events open a result dialog whose positive action either closes it and may navigate
 * back, or retries only when the device is connected.
 */
package referfriend

import androidx.lifecycle.Observer
import com.selralin.cylatix.R
import app.event.Event
import app.resultmessage.ResultMessageDialog.ResultMessageDialogBuilder
import app.resultmessage.setPositiveButton

internal class ReferralEventObserver(private val fragment: ReferFriendFragment) :
    Observer<Event<ReferFriendViewModel.UiEvent>> {
    override fun onChanged(event: Event<ReferFriendViewModel.UiEvent>) {
        // getContentIfNotHandled returns null for an event that was already consumed, which the
        // null branch ignores.
        when (val data = event.getContentIfNotHandled()) {
            is ReferFriendViewModel.UiEvent.ReferralCodeAdded -> {
                val referralCode = data.referralCode
                // Inserting at index 0 and then scrolling to it keeps the newest code visible even
                // when the list was scrolled down.
                fragment.referralCodeAdapter.addItem(position = 0, item = referralCode)
                fragment.binding.recyclerView.scrollToPosition(0)
            }
            is ReferFriendViewModel.UiEvent.DefaultErrorScreen -> {
                ResultMessageDialogBuilder.create(
                    type = 2,
                    message = R.string.default_error_text
                ).setPositiveButton(
                    text = R.string.enter_phone_number_ok_text,
                    action = NavigateAfterDismiss(data, fragment)
                ).show(fragment.childFragmentManager)
            }
            is ReferFriendViewModel.UiEvent.NetworkErrorScreen -> {
                ResultMessageDialogBuilder.create(
                    type = 2,
                    message = R.string.network_error_text
                ).setPositiveButton(
                    text = R.string.unsuccessful_payment_try_again_text,
                    action = ConditionalDismiss(fragment, data)
                ).show(fragment.childFragmentManager)
            }
            null -> Unit
        }
    }
}
