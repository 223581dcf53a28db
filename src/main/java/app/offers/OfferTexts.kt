package app.offers

import resources.TextResolver

/** A formatted text under the name the offer card reads it by. */
fun TextResolver.getFormattedString(id: Int, vararg args: Any?): String = getString(id, *args)
