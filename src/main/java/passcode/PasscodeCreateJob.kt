package passcode

import app.browser.BrowserLauncher

internal class PasscodeCreateJob(private val viewModel: PasscodeViewModel) {
    /**
     * Stores the entered PIN as {@link PasscodeViewModel#pendingPin} and switches to
     * {@link PasscodeMode#SUBMIT} for confirmation.
     * <p>
     * Success handling then runs and a new UI state is published.
     */
    suspend fun invoke() {
        // No comparison happens here. Whatever input2 holds becomes pendingPin, and the confirm
        // and apply jobs compare later input against it.
        var pendingPin = viewModel.input
        viewModel.pendingPin = pendingPin
        // Mode changes before the state is built, so every flag below is computed for SUBMIT.
        viewModel.mode = PasscodeMode.SUBMIT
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
