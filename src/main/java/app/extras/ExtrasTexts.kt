package app.extras

import resources.TextResolver

// The text lookups under the argument names the store's adapter passes them by.

internal fun TextResolver.getFormattedText(id: Int, arg: String): String = getString(id, arg)

internal fun TextResolver.getText(id: Int): String = getText(stringId = id)
