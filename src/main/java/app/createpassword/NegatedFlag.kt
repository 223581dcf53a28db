/*
 * Wraps a fixed boolean as a no-argument function that returns its negation.
 */
package app.createpassword

class NegatedFlag(private val isValid: Boolean) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return !isValid
    }
}
