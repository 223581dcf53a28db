/*
 * Supplies the negation of the wrapped TariffItem's isUnlimited, read again on each invocation.
 */
package app.flags

class NegatedFlagSupplier(private val state: TariffItem) : () -> Boolean {

    override fun invoke(): Boolean = !state.isUnlimited
}
