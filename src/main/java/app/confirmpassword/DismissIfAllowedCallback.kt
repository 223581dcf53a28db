/*
 * Dialog button action that dismisses only when ConnectionChecker reports a connection; otherwise
 * the click leaves the dialog open.
 */
package app.confirmpassword

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker

class DismissIfAllowedCallback(private val fragment: ConfirmPasswordFragment) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        if (ConnectionChecker.isConnected(fragment.requireContext())) {
            dialog.dismiss()
        }
    }
}
