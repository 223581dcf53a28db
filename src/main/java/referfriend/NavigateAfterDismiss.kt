/*
 * Handles the positive button of the generic error dialog. It always dismisses the dialog, then
 * navigates back if the event requested it.
 */
package referfriend

import androidx.fragment.app.DialogFragment
import navigation.Router

internal class NavigateAfterDismiss(
    private val event: ReferFriendViewModel.UiEvent,
    private val fragment: ReferFriendFragment
) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
        // The cast assumes the event is a DefaultErrorScreen, which is the only case
        // ReferralEventObserver builds this action for.
        if ((event as ReferFriendViewModel.UiEvent.DefaultErrorScreen).withNavigation) Router.pushBack(fragment.sessionStore)
    }
}
