/*
 * Handles the network error dialog's button by checking connectivity before returning the user to
 * the phone field.
 */
package app.syneto

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker
import app.extensions.showKeyboard

/** Like [RequestEditFocus], but only once the device is connected again. */
class ConditionalFocusAction(val owner: EnterMsisdnFragment) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        // When not connected, the dialog stays open and the tap does nothing, so the user can tap
        // again later.
        when (ConnectionChecker.isConnected(owner.requireContext())) {
            true -> {
                dialog.dismiss()
                owner.binding!!.etUsername.requestFocus()
                owner.binding!!.etUsername.showKeyboard()
            }
            else -> {}
        }
    }
}
