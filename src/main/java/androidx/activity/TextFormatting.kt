package androidx.activity

import android.text.SpannableString
import android.text.Spanned
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Dates and spans as the offer details status writes them. */
object TextFormatting {
    /** A day: 05/03/2025. */
    @JvmStatic
    fun formatDate(dateTime: LocalDateTime): String =
        dateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.getDefault()))

    /** The text with the span over all of it. */
    @JvmStatic
    fun applySpans(text: CharSequence, span: Any): CharSequence =
        SpannableString(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
