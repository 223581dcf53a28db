package offer.activation

import app.loading.BaseBottomSheet
import resources.TextResolver

/** The sheet's argument under key, read on first use. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> BaseBottomSheet.extra(key: String): Lazy<T> = lazy { requireArguments().get(key) as T }

/** Closes the sheet. */
fun BaseBottomSheet.dismissSheet() = dismiss()

/** A text by its id, under the name the sheet reads it by. */
fun TextResolver.string(id: Int): String = getText(id)
