package passcode

import app.browser.BrowserLauncher
import app.event.Event

internal class PasscodeApplySplashJob(private val viewModel: PasscodeViewModel) {
    /**
     * Applies the passcode entered from the splash flow.
     * <p>
     * On a mismatch with pendingPin the error path runs. Otherwise success handling runs
     * and the biometry prompt effect is emitted.
     */
    suspend fun invoke() {
        // Unlike the settings flow, a match here keeps pendingPin and leaves mode and UI state
        // unchanged.
        if (viewModel.pendingPin != viewModel.input) {
            viewModel.processPasscodeError()
            return
        }
        // Success handling runs before the biometry prompt effect is emitted.
        viewModel.processPasscodeSuccess()
        BrowserLauncher.setValue(
            viewModel.effects, Event(PasscodeViewModel.UiEffect.ShowBiometryPrompt)
        )
    }
}
