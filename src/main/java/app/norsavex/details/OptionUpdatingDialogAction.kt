package app.norsavex.details

import androidx.fragment.app.n_2
import app.extensions.ConnectionChecker

class OptionUpdatingDialogAction(
    private val fragment: UnitsOfferDetailsFragment
) : (n_2) -> Unit {

    /**
     * While offline the tap does nothing. Otherwise it returns to the existing main screen instead
     * of making a new root.
     */
    override fun invoke(dialog: n_2) {
        if (fragment.getAppContext().ConnectionChecker()) {
            dialog.dismiss()
            fragment.sessionStore.backTo(
                fragment.biometricStore.mainScreen()
            )
        }
    }
}
