/*
 * Dismisses the given dialog and does nothing else; used as the retry button action.
 */
package app.simcard

import androidx.fragment.app.DialogFragment

object DismissOnRetryAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
