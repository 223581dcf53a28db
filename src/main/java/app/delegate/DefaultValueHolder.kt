/*
 * Abstract base holding one mutable value of type V, set initially through an unchecked cast.
 */
package app.delegate

abstract class DefaultValueHolder<V> {
    @Suppress("UNCHECKED_CAST")
    var value: V = "" as V
}
