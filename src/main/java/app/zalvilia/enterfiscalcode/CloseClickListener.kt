/*
 * Handles close taps by clearing the fiscal code input, ignoring repeats within 750 ms. Unlike the
 * back listener, it does not check the field's tag first.
 */
package app.zalvilia.enterfiscalcode

import android.view.View
import app.zalvilia.enterfiscalcode.EnterFiscalCodeFragment.Companion.clearFiscalCodeInput

class CloseClickListener(
    private val fragment: EnterFiscalCodeFragment
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()

            fragment.clearFiscalCodeInput()
        }
    }
}
