package app.norsavex.details

import androidx.fragment.app.n_2

/**
 * Replaces the navigation stack, with the retry screen as the new root.
 */
class ErrorRetryDialogAction(
    private val fragment: UnitsOfferDetailsFragment
) : (n_2) -> Unit {

    override fun invoke(dialog: n_2) {
        dialog.dismiss()
        fragment.sessionStore.newRootScreen(
            fragment.biometricStore.retryScreen()
        )
    }
}
