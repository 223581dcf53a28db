package androidx.activity

import formatting.toShortDate
import formatting.withSpans
import java.time.LocalDateTime

/** Dates and spans as the offer details status writes them. */
object TextFormatting {
    /** A day: 05/03/2025. */
    @JvmStatic
    fun formatDate(dateTime: LocalDateTime): String = dateTime.toShortDate()

    /** The text with the span over all of it. */
    @JvmStatic
    fun applySpans(text: CharSequence, span: Any): CharSequence = text.withSpans(span)
}
