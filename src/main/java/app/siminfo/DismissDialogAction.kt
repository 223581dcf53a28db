package app.siminfo

import androidx.fragment.app.n_2
import navigation.Router

/**
 * Dismissing a generic error also leaves the SIM info screen.
 */
internal class DismissDialogAction(private val fragment: SimInfoFragment) : (n_2) -> Unit {

    override fun invoke(dialog: n_2) {

        dialog.dismiss()
        Router.pushBack(fragment.sessionStore)
    }
}
