/*
 * Dialog button action that runs onDone first, then dismisses the dialog it receives.
 */
package app.confirmpassword

import androidx.fragment.app.DialogFragment

class DialogDismissCallback(private val onDone: () -> Unit) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        onDone()
        dialog.dismiss()
    }
}
