/*
 * Returns true when the wrapped TariffItem is not unlimited, evaluated on every call.
 */
package app.flags

class NegatedFlagValue(private val state: TariffItem) : () -> Boolean {
    override fun invoke(): Boolean = !state.isUnlimited
}
