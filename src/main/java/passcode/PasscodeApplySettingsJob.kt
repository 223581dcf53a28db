package passcode

import app.browser.BrowserLauncher

/**
 * Runs only in the settings flow, when a second entry is compared with the stored pendingPin.
 */
internal class PasscodeApplySettingsJob(private val viewModel: PasscodeViewModel) {
    /**
     * Applies the passcode entered from settings.
     * <p>
     * On a mismatch with pendingPin the error path runs. Otherwise pendingPin is cleared,
     * the mode switches to {@link PasscodeMode#CREATE}, success handling runs and a new
     * UI state is published.
     */
    suspend fun invoke() {
        // Any difference from pendingPin, including exactly one of them being null, runs the error
        // path and leaves mode and pendingPin unchanged.
        if (viewModel.pendingPin != viewModel.input) {
            viewModel.processPasscodeError()
            return
        }
        viewModel.pendingPin = null
        // Mode is set before the state is built, so title and flags below are computed for CREATE.
        viewModel.mode = PasscodeMode.CREATE
        viewModel.processPasscodeSuccess()
        BrowserLauncher.setValue(
            viewModel.uiState, PasscodeViewModel.UiState(
                callToActionText = viewModel.titleFor(viewModel.mode),
                isBiometryEnabled = viewModel.checkBiometry(viewModel.mode),
                isBackEnabled = viewModel.isBiometryPromptNeeded(viewModel.navArgs.source, viewModel.mode),
                isLogoutEnabled = viewModel.isApplyFromSplash(viewModel.navArgs.source),
                errorText = "",
                hasError = false,
                isBackspaceVisible = false,
                isForgotPinEnabled = viewModel.isChangeFlow(viewModel.navArgs.source),
                isSkipEnabled = viewModel.isCreateFromLogin(viewModel.navArgs.source, viewModel.mode)
            )
        )
    }
}
