/*
 * Shows the Apply button only while the voucher field holds exactly 10 characters. Any other
 * length hides Apply and the result message and sets the text black, undoing the success or error
 * styling.
 */
package app.topup.voucher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.selralin.cylatix.R

class VoucherTextWatcher(private val fragment: EnterVoucherFragment) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    override fun afterTextChanged(p0: Editable?) {
        with(fragment) {
            // Reads the field itself rather than p0. At length 10 the message and text color are
            // left as they are.
            if (binding.etVoucher.text?.length == 10) {
                binding.tvApply.visibility = View.VISIBLE
            } else {
                binding.tvApply.visibility = View.INVISIBLE
                binding.tvAction.visibility = View.INVISIBLE
                binding.etVoucher.setTextColor(settings.getColor(R.color.black))
            }
        }
    }

}
