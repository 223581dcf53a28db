/*
 * Removes every character in a fixed set from each piece of entered text and returns what is left,
 * which becomes the replacement input.
 */
package app.filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class VoucherNumberFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        val invalidCharsPattern = Pattern.compile("[N\\\\?@#|/'\$&+,:;=<>.^*()%!]")
        val invalidCharMatcher = invalidCharsPattern.matcher(source?.subSequence(start, end).toString())
        return invalidCharMatcher.replaceAll("")
    }
}
