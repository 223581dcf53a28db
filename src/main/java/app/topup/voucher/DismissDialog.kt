package app.topup.voucher

import androidx.fragment.app.DialogFragment

/**
 * One stateless instance serves every dialog; it calls dismiss without any condition.
 */
object DismissDialog: (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
