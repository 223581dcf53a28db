package app.siminfo

import androidx.fragment.app.n_2
import app.extensions.ConnectionChecker
import navigation.Router

internal class RetryDialogAction(private val fragment: SimInfoFragment) : (n_2) -> Unit {

    override fun invoke(dialog: n_2) {

        val connectionStatus = ConnectionChecker.isConnected(fragment.requireContext())
        // While offline the tap does nothing, and the dialog stays open for another try.
        if (connectionStatus) {
            dialog.dismiss()
            Router.pushBack(fragment.sessionStore)
        }
    }
}
