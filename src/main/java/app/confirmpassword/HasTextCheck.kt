/*
 * Predicate for visibleIf that is true when the password field holds any text.
 */
package app.confirmpassword

class HasTextCheck(private val fragment: ConfirmPasswordFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.binding.etNewPassword.text.isNotEmpty()
    }
}
