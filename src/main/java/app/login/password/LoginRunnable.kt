/*
 * Calls the view model's login with the msisdn and the password field's current text.
 */
package app.login.password

class LoginRunnable(
    private val fragment: PasswordFragment
) : Runnable {
    override fun run() {
        fragment.viewModel.login(fragment.msisdn, fragment.binding!!.etPassword.text.toString())
    }
}
