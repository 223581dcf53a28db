package passcode

import app.browser.BrowserLauncher
import app.event.Event

internal class PasscodeConfirmJob(private val viewModel: PasscodeViewModel) {
    /**
     * Confirms the entered passcode against pendingPin.
     * On a mismatch the confirm error path runs. Otherwise the PIN is handed to the
     * repository, success handling runs and the keyboard effect is emitted.
     */
    suspend fun invoke() {
        // On a mismatch only the confirm error path runs, and the repository is not called.
        if (viewModel.pendingPin != viewModel.input) {
            viewModel.processPasscodeConfirmError()
            return
        }
        viewModel.repository.setPasscode(viewModel.pendingPin)
        // Success handling runs after the repository call and before the keyboard effect is
        // emitted.
        viewModel.processPasscodeSuccess()
        BrowserLauncher.setValue(
            viewModel.effects, Event(PasscodeViewModel.UiEffect.ShowKeyboard)
        )
    }
}
