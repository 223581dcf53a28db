/*
 * Wraps a fixed boolean as a no-argument function that returns it.
 */
package app.createpassword

class FlagSupplier(private val isValid: Boolean) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return isValid
    }
}
