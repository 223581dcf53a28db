package app.formatting

import app.utils.FormatUtils

// Allowances and prices under the names the units screen formats them by.

fun Double.gigas(): String = FormatUtils.formatData(this)

fun Double.minutes(): String = FormatUtils.formatMinutes(this)

fun Double.price(): String = FormatUtils.formatPrice(this)
