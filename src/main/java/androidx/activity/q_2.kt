package androidx.activity

import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.extensions.DateFormatPattern
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Text and date helpers the screens call under this name. */
object q_2 {

    /** Sets the text colour from a colour resource. */
    @JvmStatic
    fun F(view: TextView, @ColorRes colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

    /** The date in the given pattern, in the device's language. */
    @JvmStatic
    fun m(date: LocalDate, pattern: DateFormatPattern): String =
        date.format(DateTimeFormatter.ofPattern(pattern.pattern, Locale.getDefault()))

    /** The date of a date-time as day/month/year. */
    @JvmStatic
    fun G(dateTime: LocalDateTime): String =
        dateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.getDefault()))

    /** The text with one span over all of it. */
    @JvmStatic
    fun b(text: CharSequence, span: Any): SpannableString =
        SpannableString(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    // The log the route creators' dead Firebase code writes to (k: a line, I: a warning); it keeps
    // nothing.
    @JvmField
    val f: q_2 = this

    fun k(message: String) {}

    fun I(message: String, error: Throwable?) {}
}
