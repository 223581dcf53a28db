/*
 * Clears the stored session and then the preferences, with no UI update.
 */
package passcode

class DeletePasscodeCoroutine(private val viewModel: PasscodeViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.clearSession()
        viewModel.repository.clearPreferences()
    }
}
