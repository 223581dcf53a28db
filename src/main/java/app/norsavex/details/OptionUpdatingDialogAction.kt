/*
 * OK action for the option-updating dialog that returns the session to the main screen via
 * sessionStore.backTo.
 */
package app.norsavex.details

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker

class OptionUpdatingDialogAction(
    private val fragment: UnitsOfferDetailsFragment
) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        // Without connectivity, the dialog stays open.
        if (fragment.getAppContext().ConnectionChecker()) {
            dialog.dismiss()
            fragment.sessionStore.backTo(
                fragment.biometricStore.mainScreen()
            )
        }
    }
}
