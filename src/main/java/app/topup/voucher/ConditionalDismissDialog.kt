package app.topup.voucher

import androidx.fragment.app.DialogFragment
import app.extensions.ConnectionChecker

/**
 * While no network is available, a click leaves the dialog open.
 */
class ConditionalDismissDialog(private val fragment: EnterVoucherFragment) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        // Only close the dialog once the connection is back
        if (ConnectionChecker.isNetworkAvailable(fragment.requireContext())) {
            dialog.dismiss()
        }
    }
}
