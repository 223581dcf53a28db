/*
 * Logs in through the repository with its stored email and password, skipping the call when either
 * is null or empty.
 */
package app.main2

class LoginCoroutine(
    private val viewModel: MainViewModel
) {

    suspend operator fun invoke() {
        viewModel.repository.let {
            val email = it.getEmail()
            val password = it.getPassword()

            if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
                it.login(email, password)
            }
        }
    }
}
