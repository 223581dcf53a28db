/*
 * On a Back click, hides the voucher field's keyboard and calls Router.pushBack with the
 * fragment's sessionStore, ignoring clicks within 750 ms of the last accepted one.
 */
package app.topup.voucher

import android.view.View
import navigation.Router
import app.extensions.hideKeyboard

class BackClickListener(private val fragment: EnterVoucherFragment) : View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes the check.
     */
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignore repeated clicks within 750 ms
        if (System.currentTimeMillis() - lastClickTime <= 750) return
        lastClickTime = System.currentTimeMillis()
        with(fragment) {
            binding.etVoucher.hideKeyboard(true)
            Router.pushBack(sessionStore)
        }
    }
}
