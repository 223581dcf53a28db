package app.syneto

import androidx.fragment.app.DialogFragment
import app.extensions.showKeyboard

/** Dismisses the dialog and puts focus and the keyboard back on the phone number field. */
class RequestEditFocus(val owner: EnterMsisdnFragment) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
        // Requires the view binding to be present; the double-bang throws otherwise.
        owner.binding!!.etUsername.requestFocus()
        owner.binding!!.etUsername.showKeyboard()
    }
}
