/*
 * Limits submit taps to one per 750 ms and sends the field's current text to the view model's
 * checkFiscalCode.
 */
package app.zalvilia.enterfiscalcode

import android.view.View

class SubmitClickListener(
    private val fragment: EnterFiscalCodeFragment,
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()

            val fiscalCode = fragment.binding.etFiscalCode.text.toString()

            with(fragment.viewModel) {
                checkFiscalCode(fiscalCode)
            }
        }
    }
}
