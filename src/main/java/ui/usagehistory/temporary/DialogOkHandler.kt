/*
 * Handles the OK button of the Failed dialog: it dismisses the dialog, then navigates back through
 * Router with the fragment's session store.
 */
package ui.usagehistory.temporary

import androidx.fragment.app.DialogFragment
import navigation.Router

class DialogOkHandler(
    private val fragment: UsageHistoryTemporaryFragment
) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
        val store = fragment.sessionStore
        Router.pushBack(
            store
        )
    }
}
