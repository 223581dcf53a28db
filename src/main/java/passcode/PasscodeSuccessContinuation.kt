/*
 * Wraps the view model's passcode success handling as a suspend call that does nothing else.
 */
package passcode

internal class PasscodeSuccessContinuation(private val viewModel: PasscodeViewModel) {
    /**
     * Calls [PasscodeViewModel.processPasscodeSuccess] on [viewModel].
     */
    suspend fun invoke() {
        viewModel.processPasscodeSuccess()
    }
}
