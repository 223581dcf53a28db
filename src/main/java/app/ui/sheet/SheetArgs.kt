package app.ui.sheet

import app.loading.BaseBottomSheet

/** The sheet's argument under key, read on first use. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> BaseBottomSheet.viewArgs(key: String): Lazy<T> = lazy { requireArguments().get(key) as T }
