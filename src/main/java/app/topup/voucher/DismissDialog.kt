package app.topup.voucher

import androidx.fragment.app.n_2

/**
 * One stateless instance serves every dialog; it calls a0 without any condition.
 */
object DismissDialog: (n_2) -> Unit {
    override fun invoke(dialog: n_2) {
        dialog.a0()
    }
}
