/*
 * Dialog button action that dismisses the dialog and empties the search field only while a
 * connection is reported; offline it does nothing.
 */
package altazo

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker

class ClearInputOnConfirmHandler(private val fragment: AltaZoSelectFragment) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        if (ConnectionChecker.isConnected(fragment.requireContext())) {
            dialog.dismiss()
            fragment.binding!!.etSearch.setText("")
        }
    }
}
