/*
 * Predicate for visibleIf that is true once the field holds eight or more characters.
 */
package app.confirmpassword

class PasswordLengthCheck(private val fragment: ConfirmPasswordFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.binding.etNewPassword.text.length >= 8
    }
}
