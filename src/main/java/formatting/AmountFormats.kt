package formatting

import android.text.SpannableString
import android.text.Spanned
import app.utils.FormatUtils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// Amounts, allowances and dates as the home and offers screens write them (FormatUtils' styles).

fun Double.formatPrice(): String = FormatUtils.formatPrice(this)

fun Double.formatCost(): String = FormatUtils.formatPrice(this)

fun Double.toAmountText(): String = FormatUtils.formatAmount(this)

fun Double.formatGiga(): String = FormatUtils.formatData(this)

fun Double.formatDataGigabytes(): String = FormatUtils.formatData(this)

fun Double.formatMinutes(): String = FormatUtils.formatMinutes(this)

fun Double.formatVoiceMinutes(): String = FormatUtils.formatMinutes(this)

/** A day: 05/03/2025. */
fun LocalDateTime.toShortDate(): String = format(DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.getDefault()))

/** The time of a day: 23:59. */
fun LocalDateTime.toMediumDate(): String = format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))

/** The text with each span over all of it. */
fun CharSequence.withSpans(vararg spans: Any): CharSequence =
    SpannableString(this).apply { spans.forEach { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) } }
