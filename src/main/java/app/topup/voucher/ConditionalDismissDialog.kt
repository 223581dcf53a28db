package app.topup.voucher

import androidx.fragment.app.n_2
import app.extensions.ConnectionChecker

/**
 * While no network is available, a click leaves the dialog open.
 */
class ConditionalDismissDialog(private val fragment: EnterVoucherFragment) : (n_2) -> Unit {
    override fun invoke(dialog: n_2) {
        // Only close the dialog once the connection is back
        if (ConnectionChecker.isNetworkAvailable(fragment.requireContext())) {
            dialog.dismiss()
        }
    }
}
