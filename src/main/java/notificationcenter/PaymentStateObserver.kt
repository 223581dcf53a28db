/*
 * Reacts to the notification center's one-shot events. A load clears the activity-wide
 * notifications flag, and the two failure events open an error dialog whose button navigates back.
 * The value is unwrapped through getContentIfNotHandled, and anything that matches none of the
 * three cases, null included, is ignored.
 */
package notificationcenter

import androidx.lifecycle.Observer
import app.extensions.ConnectionChecker
import app.resultmessage.ResultDialog
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.R
import app.event.Event
import navigation.Router

class PaymentStateObserver<T>(private val fragment: NotificationCenterFragment) : Observer<T> {

    override fun onChanged(state: T) {
        // Casting to Event checks only the raw class, so a value that is not an Event throws
        // ClassCastException here.
        when (val event = (state as Event<NotificationCenterViewModel.UiEvent>).getContentIfNotHandled()) {
            is NotificationCenterViewModel.UiEvent.Loaded -> {
                fragment.paymentViewModel.hasNotifications.value = false
            }
            is NotificationCenterViewModel.UiEvent.Failed -> {
                // The dialog is shown on the child fragment manager, so it belongs to this
                // fragment.
                ResultMessageDialog.create(ResultDialog.ERROR, R.string.default_error_text)
                    .setPositiveButton(R.string.enter_phone_number_ok_text) {
                        it.dismiss()
                        Router.pushBack(fragment.sessionStore)
                    }.show(fragment.childFragmentManager)
            }
            is NotificationCenterViewModel.UiEvent.Completed -> {
                ResultMessageDialog.create(ResultDialog.ERROR, R.string.network_error_text)
                    .setPositiveButton(R.string.unsuccessful_payment_try_again_text) {
                        // When offline, the button neither dismisses nor navigates back.
                        if (ConnectionChecker.isConnected(fragment.requireContext())) {
                            it.dismiss()
                            Router.pushBack(fragment.sessionStore)
                        }
                    }.show(fragment.childFragmentManager)
            }
        }
    }
}
