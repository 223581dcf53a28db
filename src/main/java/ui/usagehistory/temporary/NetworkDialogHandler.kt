/*
 * Handles the try-again button: when ConnectionChecker reports a connection, it dismisses the
 * dialog and navigates back with the session store. Otherwise the tap does nothing.
 */
package ui.usagehistory.temporary

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker
import navigation.Router

class NetworkDialogHandler(
    private val fragment: UsageHistoryTemporaryFragment
) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        val context = fragment.requireContext()
        // the dialog stays open while there is no connection
        if (ConnectionChecker.isConnected(context)) {
            dialog.dismiss()
            val sessionStore = fragment.sessionStore
            Router.pushBack(
                sessionStore
            )
        }
    }
}
