/*
 * Wraps a string as a Koin qualifier that prints as its value.
 */
package app.subscription


import org.koin.core.qualifier.Qualifier
data class StringValue(override val value: String) : Qualifier {
    override fun toString(): String = value
}
