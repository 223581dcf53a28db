package app.syneto

import androidx.fragment.app.n_2
import app.extensions.showKeyboard

/** Dismisses the dialog and puts focus and the keyboard back on the phone number field. */
class RequestEditFocus(val owner: EnterMsisdnFragment) : Function1<n_2, Unit> {
    override fun invoke(dialog: n_2) {
        dialog.dismiss()
        // Requires the view binding to be present; the double-bang throws otherwise.
        owner.binding!!.etUsername.requestFocus()
        owner.binding!!.etUsername.showKeyboard()
    }
}
