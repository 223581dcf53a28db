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
        var pendingPin = viewModel.input2
        viewModel.pendingPin = pendingPin
        // Mode changes before the state is built, so every flag below is computed for SUBMIT.
        viewModel.mode = PasscodeMode.SUBMIT
        viewModel.processPasscodeSuccess()
        BrowserLauncher.setValue(
            viewModel.uiState, PasscodeViewModel.PasscodeState(
                title = viewModel.titleFor(viewModel.mode),
                biometryEnabled = viewModel.checkBiometry(viewModel.mode),
                backEnabled = viewModel.isBiometryPromptNeeded(viewModel.navArgs.source, viewModel.mode),
                logoutEnabled = viewModel.isApplyFromSplash(viewModel.navArgs.source),
                message = "",
                hasError = false,
                isLoading = false,
                changeFlow = viewModel.isChangeFlow(viewModel.navArgs.source),
                skipEnabled = viewModel.isCreateFromLogin(viewModel.navArgs.source, viewModel.mode)
            )
        )
    }
}
