package app.util

import app.utils.FormatUtils

/** A price as the offer sheet writes it: 9,99. */
fun Double.formatPrice(): String = FormatUtils.formatPrice(this)
