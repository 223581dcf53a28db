package core.utils

import app.utils.FormatUtils

/** An amount of money as the usage rows show it: "1,50". */
fun Double.formatAmount(): String = FormatUtils.formatAmount(this)

/** The whole gigabytes in an amount of kilobytes: 1572864 gives "1". */
fun Double.formatGigabytes(): String = (this / 1024 / 1024).toInt().toString()

/** A dialled number: national numbers get the country prefix the app writes them with ("+39 3401234567"). */
fun String.formatPhoneNumber(): String =
    if (startsWith("+") || startsWith("00")) this else "+39 $this"

/** A purchase's description as a title: trimmed, first letter capital. */
fun String.formatDescription(): String = trim().replaceFirstChar { it.uppercase() }
