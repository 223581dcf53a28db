/*
 * Success-dialog action: dismisses the dialog and makes the main screen the new sessionStore root,
 * without a connectivity check.
 */
package app.norsavex.details

import androidx.fragment.app.DialogFragment

class ThankYouDialogAction(
    private val fragment: UnitsOfferDetailsFragment
) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
        fragment.sessionStore.newRootScreen(
            fragment.biometricStore.mainScreen()
        )
    }
}
