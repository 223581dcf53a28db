/*
 * Delivers each result once to the listener registered under its string key. A listener that
 * registers under a key already in use replaces the previous listener.
 */
package app.navigation

import util.MapHolder

abstract class ResultDispatcher {
    val state = NavigationState()

    val listeners = MapHolder(1)

    // A listener is removed once it has received its result.
    @Suppress("UNCHECKED_CAST")
    fun deliverResult(
        key: String,
        data: Any
    ) {
        (listeners.map as MutableMap<String, ResultListener>).remove(key)?.onResult(data)
    }

    @Suppress("unused", "UNCHECKED_CAST")
    fun registerResultListener(key: String, listener: ResultListener) {
        (listeners.map as MutableMap<String, ResultListener>)[key] = listener
    }
}
