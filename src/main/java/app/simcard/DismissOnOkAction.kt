/*
 * Dismisses the given dialog and does nothing else; used as the OK button action.
 */
package app.simcard

import androidx.fragment.app.DialogFragment

object DismissOnOkAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
