package format

import app.utils.FormatUtils

/** A price as the sheets write it: 9,99. */
fun Double.formatPrice(): String = FormatUtils.formatPrice(this)
