/*
 * Receives whether the keyboard is shown from the root view's insets listener and changes the
 * voucher field's bottom constraint to match.
 */
package app.topup.voucher

import androidx.constraintlayout.widget.ConstraintLayout
import com.selralin.cylatix.R

class VoucherFieldAlignmentToggle(private val fragment: EnterVoucherFragment) :
    (Boolean) -> Unit {
    override fun invoke(isToggled: Boolean) {
        // Keyboard shown writes -1 into bottomToTop in place of R.id.tvText; hidden writes R.id.tvText back.
        if (isToggled) {
            // The cast throws ClassCastException if the field's parent is not a ConstraintLayout.
            val tvAmountParams: ConstraintLayout.LayoutParams =
                fragment.binding.etVoucher.layoutParams as ConstraintLayout.LayoutParams
            tvAmountParams.bottomToTop = -1
            // Assigning the params back makes the view request a new layout, which applies the
            // changed constraint.
            fragment.binding.etVoucher.layoutParams = tvAmountParams
        } else {
            val tvAmountParams: ConstraintLayout.LayoutParams =
                fragment.binding.etVoucher.layoutParams as ConstraintLayout.LayoutParams
            tvAmountParams.bottomToTop = R.id.tvText
            fragment.binding.etVoucher.layoutParams = tvAmountParams
        }
    }
}
