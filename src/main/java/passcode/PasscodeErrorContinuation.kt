/*
 * Wraps the view model's passcode error handling as a suspend call that does nothing else.
 */
package passcode

internal class PasscodeErrorContinuation(private val viewModel: PasscodeViewModel) {
    /**
     * Calls [PasscodeViewModel.processPasscodeError] on [viewModel].
     */
    suspend fun invoke() {
        viewModel.processPasscodeError()
    }
}
