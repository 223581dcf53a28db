/*
 * Debounced click listener that opens the voucher screen through sessionStore directly, bypassing
 * submitAmount because no amount is involved.
 */
package app.payment

import android.view.View

internal class UseVoucherClickListener(val fragment: PaymentSuggestionsFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
                sessionStore.open(biometricStore.voucherScreen())
            }
        }
    }
}
