/*
 * Dialog button action that dismisses the dialog, then makes the biometricStore retry screen the
 * new root of sessionStore.
 */
package app.norsavex.details

import androidx.fragment.app.DialogFragment

class ErrorRetryDialogAction(
    private val fragment: UnitsOfferDetailsFragment
) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
        fragment.sessionStore.newRootScreen(
            fragment.biometricStore.retryScreen()
        )
    }
}
