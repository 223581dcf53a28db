package app.norsavex.details

import androidx.fragment.app.n_2

/**
 * Replaces the navigation stack, with the main screen as the new root.
 */
class ThankYouDialogAction(
    private val fragment: UnitsOfferDetailsFragment
) : (n_2) -> Unit {

    override fun invoke(dialog: n_2) {
        dialog.dismiss()
        fragment.sessionStore.newRootScreen(
            fragment.biometricStore.mainScreen()
        )
    }
}
