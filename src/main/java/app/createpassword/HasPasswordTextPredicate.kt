/*
 * Reports at each call whether the password field currently holds any text.
 */
package app.createpassword

class HasPasswordTextPredicate(private val fragment: CreatePasswordFragment) : Function0<Boolean> {

    override fun invoke(): Boolean {
        fragment.binding!!.etNewPassword.text.let {
            return it.isNotEmpty()
        }
    }
}
