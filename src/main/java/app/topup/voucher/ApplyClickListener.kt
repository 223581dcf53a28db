/*
 * On an Apply click, sends the voucher field's current text to the fragment's view model for
 * payment, ignoring clicks within 750 ms of the last accepted one.
 */
package app.topup.voucher

import android.view.View

class ApplyClickListener(private val fragment: EnterVoucherFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignore repeated clicks within 750 ms
        if (System.currentTimeMillis() - lastClickTime <= 750) return
        lastClickTime = System.currentTimeMillis()
        with(fragment) {
            viewModel.payWithVoucher(binding.etVoucher.text.toString())
        }
    }
}
