/*
 * Used as the positive button action of an error dialog: it closes the dialog, then goes back
 * through Router with the fragment's sessionStore.
 */
package app.siminfo

import androidx.fragment.app.DialogFragment
import navigation.Router

internal class DismissDialogAction(private val fragment: SimInfoFragment) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {

        dialog.dismiss()
        Router.pushBack(fragment.sessionStore)
    }
}
