/*
 * A predicate that is true only when the edited text has exactly 16 characters.
 */
package app.zalvilia.enterfiscalcode

import android.text.Editable

class FiscalCodeLengthValidator(private val editable: Editable?) : () -> Boolean {

    override fun invoke(): Boolean {
        // A null editable turns into the text "null", so it gives false.
        return editable.toString().length == 16
    }
}
