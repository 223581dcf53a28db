/*
 * Holds an optional onClose handler taking a T, null by default.
 */
package app.callback

data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null,
)
