package app.norsavex.details

import androidx.fragment.app.n_2
import app.extensions.ConnectionChecker

class NetworkRetryDialogAction(
    private val fragment: UnitsOfferDetailsFragment
) : (n_2) -> Unit {

    /**
     * While offline the tap does nothing, so the user can tap again once connected.
     */
    override fun invoke(dialog: n_2) {
        if (fragment.getAppContext().ConnectionChecker()) {
            dialog.dismiss()
            fragment.sessionStore.newRootScreen(
                fragment.biometricStore.retryScreen()
            )
        }
    }
}
