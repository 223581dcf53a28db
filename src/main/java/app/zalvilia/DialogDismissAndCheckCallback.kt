/*
 * Dialog callback that dismisses the dialog only when ConnectionChecker reports the fragment's
 * context as connected; otherwise the dialog stays open.
 */
package app.zalvilia

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker

internal class DialogDismissAndCheckCallback(

    private val fragment: ZalviLiaInfoFragment,
) : Function1<DialogFragment,Unit> {

    override fun invoke(dialog: DialogFragment) {

        if (ConnectionChecker.isConnected(fragment.requireContext())) {
            dialog.dismiss()
        }
    }
}
