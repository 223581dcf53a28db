/*
 * Wraps the view model's confirm-error handling as a suspend call, with no logic of its own.
 */
package passcode

internal class PasscodeConfirmErrorContinuation(private val viewModel: PasscodeViewModel) {
    /**
     * Calls [PasscodeViewModel.processPasscodeConfirmError] on [viewModel].
     */
    suspend fun invoke() {
        viewModel.processPasscodeConfirmError()
    }
}
