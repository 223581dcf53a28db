package app.extensions

import androidx.fragment.app.Fragment

/** The fragment's argument under key, read on first access; missing or of another type, it throws. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Fragment.extra(key: String): Lazy<T> = lazy {
    requireNotNull(arguments?.get(key) as T?) { "Extra with key \"$key\" was not found" }
}

/** The same delegate under the other names the screens use. */
fun <T> Fragment.lazyExtra(key: String): Lazy<T> = extra(key)

fun <T> Fragment.args(key: String): Lazy<T> = extra(key)
