/*
 * Resolves string resources by id. The plain getters and formatters all end in Context.getString.
 * formatSpanned does its own specifier substitution on a SpannableStringBuilder, so that Spanned
 * arguments for %s keep their spans. The two getFormattedText overloads pick a path by argument
 * type.
 */
package resources

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.annotation.StringRes
import app.misc.FormatPatterns
import java.util.Locale

class TextResolver(val context: Context) {

    fun getText(@StringRes stringId: Int): String {
        return context.getString(stringId)
    }

    fun getString(@StringRes stringId: Int, vararg args: Any?): String = context.getString(stringId, *args)

    fun resolve(@StringRes stringId: Int, vararg args: Any?): String = getString(stringId, *args)

    fun format(@StringRes stringId: Int, vararg args: Any?): String = getString(stringId, *args)

    fun getFormattedText(@StringRes stringId: Int, vararg args: String?): String {
        return context.getString(stringId, *args)
    }

    /** Span arguments keep their spans in the text (see formatSpanned); plain strings take the overload above. */
    fun getFormattedText(@StringRes stringId: Int, vararg args: Spanned): SpannedString = formatSpanned(stringId, *args)

    fun formatSpanned(@StringRes id: Int, vararg args: CharSequence): SpannedString {
        val pattern = FormatPatterns.argPattern
        // getText returns a String, so any styling in the format resource itself is dropped and
        // only argument spans survive.
        val format: CharSequence = getText(id)
        val answer = SpannableStringBuilder(format)
        val argsCopy = args.copyOf()
        val currentLocale = Locale.getDefault()
        var prevIndex = -1
        var startIndex = 0
        argsLoop@ while (true) {
            if (startIndex >= answer.length) break
            // A fresh matcher is built on each pass, because replace below changes the text the
            // previous matcher was built on.
            val matcher = pattern.matcher(answer)
            if (!matcher.find(startIndex)) break
            val groupStartIndex = matcher.start()
            val groupEndIndex = matcher.end()
            val argTerm = matcher.group(1)
            val extraFormatting = matcher.group(2)
            val format1 = matcher.group(3)
            var substitutionText: CharSequence = ""
            if (format1 == "%") // Translate %%
                substitutionText = "%" else if (format1 == "n") substitutionText =
                "\n" else {
                // "<" reuses the previous argument, an explicit "N$" index leaves the running index untouched
                val argIndex: Int
                // Example with args A and B: %s gives A, %1$s gives A without moving the running
                // index, %<s gives A, and the next %s gives B.
                if (argTerm == "") argIndex =
                    ++prevIndex else if (argTerm == "<") argIndex =
                    prevIndex else argIndex = argTerm.substring(0, argTerm.length - 1)
                        .toInt() - 1
                // A missing or out-of-range argument is formatted as an empty string, which gives
                // empty text under %s.
                val arg: Any? =
                    if (argIndex < 0 || argIndex > argsCopy.size - 1)
                        null
                    else
                        argsCopy[argIndex]
                // Only a Spanned argument under an s conversion is inserted as is, so any flags or
                // width in that specifier are ignored.
                substitutionText =
                    if (format1 == "s" && arg is Spanned)
                        arg
                    else
                        String.format(currentLocale, "%$extraFormatting$format1", arg ?: "")
            }
            answer.replace(groupStartIndex, groupEndIndex, substitutionText)
            // Scanning resumes after the inserted text, so a % inside a substituted argument is
            // never parsed as a specifier.
            startIndex = groupStartIndex + substitutionText.length
        }
        return SpannedString(answer)
    }
}
