/*
 * Callback that the dispatcher calls with a delivered result, such as a Yes or No choice.
 */
package app.navigation

fun interface ResultListener {
    fun onResult(result: Any)
}
