/*
 * Handles the retry button on the network error dialog. If the device is offline, the dialog stays
 * open so the user can tap again.
 */
package app.siminfo

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker
import navigation.Router

internal class RetryDialogAction(private val fragment: SimInfoFragment) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {

        val connectionStatus = ConnectionChecker.isConnected(fragment.requireContext())
        // Once a connection is present, the dialog closes and the screen is left through Router;
        // the data is not fetched again here.
        if (connectionStatus) {
            dialog.dismiss()
            Router.pushBack(fragment.sessionStore)
        }
    }
}
