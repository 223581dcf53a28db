/*
 * Stateless dialog button action that only dismisses the given dialog.
 */
package app.confirmpassword

import androidx.fragment.app.DialogFragment

object DismissOnlyCallback : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
