/*
 * Handles the positive button of the network error dialog. It closes the dialog only once the
 * device is connected again, and then navigates back if the event asked for navigation.
 */
package referfriend

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker
import navigation.Router

internal class ConditionalDismiss(
    private val fragment: ReferFriendFragment,
    private val event: ReferFriendViewModel.UiEvent
) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        if (ConnectionChecker.isConnected(fragment.requireContext())) {
            dialog.dismiss()
            // The cast assumes this action was built with a NetworkErrorScreen event, which is how
            // ReferralEventObserver creates it.
            if ((event as ReferFriendViewModel.UiEvent.NetworkErrorScreen).withNavigation) Router.pushBack(fragment.sessionStore)
        }
    }
}
