package app.ui.sheet

import app.loading.BaseBottomSheet
import offer.activation.extra

/** The sheet's argument under key, read on first use (offer.activation's sheet delegate). */
fun <T> BaseBottomSheet.viewArgs(key: String): Lazy<T> = extra(key)
