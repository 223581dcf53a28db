/*
 * Retry action for the network-error dialog that rebuilds navigation from the retry screen.
 */
package app.norsavex.details

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker

class NetworkRetryDialogAction(
    private val fragment: UnitsOfferDetailsFragment
) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        // When the connection check fails, the tap is ignored and the dialog stays open.
        if (fragment.getAppContext().ConnectionChecker()) {
            dialog.dismiss()
            fragment.sessionStore.newRootScreen(
                fragment.biometricStore.retryScreen()
            )
        }
    }
}
