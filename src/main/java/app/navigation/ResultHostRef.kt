/*
 * Exposes the given dispatcher typed as T. The cast is unchecked, so nothing checks the type when
 * the object is built.
 */
package app.navigation

class ResultHostRef<T : ResultDispatcher>(host: ResultDispatcher) {
    @Suppress("UNCHECKED_CAST")
    val host: T = host as T
}
