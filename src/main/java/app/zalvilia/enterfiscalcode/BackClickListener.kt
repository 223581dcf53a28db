/*
 * Handles back taps on the fiscal code screen. Repeat taps within 750 ms are ignored, and the
 * input is cleared only while the field carries a tag, such as the one set in the error state.
 */
package app.zalvilia.enterfiscalcode

import android.view.View
import app.zalvilia.enterfiscalcode.EnterFiscalCodeFragment.Companion.clearFiscalCodeInput

class BackClickListener(
    private val fragment: EnterFiscalCodeFragment
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        // The first tap always passes, because lastClickTime starts at 0.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()

            with(fragment.binding) {
                if (etFiscalCode.tag != null) fragment.clearFiscalCodeInput()
            }
        }
    }
}
