package filter

import android.text.InputFilter
import android.text.Spanned

/** Keeps password input to printable ASCII without spaces: letters, digits and symbols. */
class CharacterFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it in '!'..'~' }
        return if (kept.length == end - start) null else kept
    }
}
