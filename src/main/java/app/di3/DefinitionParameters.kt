package app.di3

import collections.snapshot
import reflection.ViewModelKClass

/**
 * Definition parameters
 *
 */
open class DefinitionParameters(val _values: List<Any?> = arrayListOf()) {


    /**
     * Find the first non-null parameter that is an instance of clazz
     * @param clazz
     */
    open fun <T> findByClass(clazz: ViewModelKClass<*>): T? {
        // First match in list order wins; with no match, or an empty list, the result is null.
        val value = _values.find {
            clazz.isInstance(it) && it != null
        }

        return value as T?
    }

    final override fun toString(): String {
        return "DefinitionParameters${_values.snapshot()}"
    }
}
