package app.mitatia.details

import resources.TextResolver

// The text lookups under the argument name the details fetch passes them by.

internal fun TextResolver.getFormattedText(resId: Int, vararg args: String): String = getString(resId, *args)

internal fun TextResolver.getText(resId: Int): String = getText(stringId = resId)
