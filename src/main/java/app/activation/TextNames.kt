package app.activation

import resources.TextResolver

/** A text by its id, read as `texts[id]`. */
operator fun TextResolver.get(id: Int): String = getText(id)
