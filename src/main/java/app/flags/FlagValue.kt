/*
 * Supplies whether the wrapped TariffItem is unlimited, read again on every invoke call.
 */
package app.flags

class FlagValue(private val state: TariffItem) : () -> Boolean {
    override fun invoke(): Boolean = state.isUnlimited
}
