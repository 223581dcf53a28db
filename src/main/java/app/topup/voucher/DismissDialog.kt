package app.topup.voucher

import androidx.fragment.app.n_2

/**
 * One stateless instance serves every dialog; it calls dismiss without any condition.
 */
object DismissDialog: (n_2) -> Unit {
    override fun invoke(dialog: n_2) {
        dialog.dismiss()
    }
}
