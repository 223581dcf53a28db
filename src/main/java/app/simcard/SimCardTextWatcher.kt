/*
 * Runs after each edit of the SIM card number field: the text goes back to black, the error label
 * is hidden, and continue is shown only for complete input.
 */
package app.simcard

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.ViewHelpers
import com.selralin.cylatix.R

class SimCardTextWatcher constructor(private val fragment: SimCardNumberFragment) : TextWatcher {

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

  }

  override fun afterTextChanged(s: Editable?) {
    fragment.binding!!.etSimCardNumber.setTextColor(fragment.settings.getColor(R.color.black))

    ViewHelpers.hide(fragment.binding!!.tvError)

    // Continue shows only at exactly 19 characters, so 18 or 20 characters hide it.
    ViewHelpers.showIf(fragment.binding!!.tvContinue) { s.toString().length == 19 }
  }
}
