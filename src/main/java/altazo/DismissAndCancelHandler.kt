/*
 * Dismisses the dialog, then resets the router to whatever repository.deleteItem(null) returns.
 */
package altazo

import androidx.fragment.app.DialogFragment

class DismissAndCancelHandler(private val fragment: AltaZoSelectFragment) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
        fragment.router.resetTo(fragment.repository.deleteItem(null))
    }
}
