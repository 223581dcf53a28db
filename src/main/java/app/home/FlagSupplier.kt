/*
 * Wraps an integer as a Boolean supplier: 0 yields false, any other value (even -1) yields true.
 */
package app.home

class FlagSupplier(val value: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        return value != 0
    }
}
