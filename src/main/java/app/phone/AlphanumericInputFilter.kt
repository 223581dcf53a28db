package app.phone

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class AlphanumericInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        // Keeps only ASCII letters, digits and spaces within the start..end range of the source.
        val pattern = Pattern.compile("[^A-Za-z0-9 ]")
        val matcher = pattern.matcher(source?.subSequence(start, end).toString())
        return matcher.replaceAll("")
    }

}
