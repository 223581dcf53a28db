/*
 * Runs after each edit to take the fiscal code screen out of any error look. It sets the text back
 * to black, hides the error and passes a fresh length check to enableWhen for the continue button.
 */
package app.zalvilia.enterfiscalcode

import android.text.Editable
import android.text.TextWatcher
import app.extensions.enableWhen
import app.extensions.gone
import com.selralin.cylatix.R

class FiscalCodeTextWatcher(
    private val fragment: EnterFiscalCodeFragment,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        with(fragment.binding) {
            etFiscalCode.setTextColor(fragment.settings.getColor(R.color.black))
            tvError.gone()
            // A new validator wraps the current editable on every change, so the check always sees
            // the latest text.
            tvContinue.enableWhen(FiscalCodeLengthValidator(editable))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
