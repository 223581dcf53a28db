/*
 * On a network failure, sets the view model idle first, then publishes the failure state.
 */
package app.confirmpassword

import app.network.NetworkResponse
import kotlinx.coroutines.CoroutineScope

class VerifyRegistrationCollector(private val viewModel: ConfirmPasswordViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, state: NetworkResponse.Failure) {
        viewModel.setIdle()
        viewModel.publishState(state)
    }
}
