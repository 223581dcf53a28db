/*
 * Read-only delegate that returns value once it is set, and throws IllegalStateException naming
 * the property while it is still null.
 */
package app.delegate

import kotlin.reflect.KProperty

class NotNullProperty<T> {
    var value: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }
}
