package passcode

import app.event.Event
import app.livedata.updateValue
import passcode.PasscodeViewModel.PasscodeState
import passcode.PasscodeViewModel.UiEffect

class BackCoroutine(private val viewModel: PasscodeViewModel) {
    suspend operator fun invoke() {
        // APPLY and CREATE leave the screen; CONFIRM stays on it and steps back to CREATE.
        when(viewModel.mode) {
            PasscodeMode.APPLY,
            PasscodeMode.CREATE -> {
                viewModel.effects.updateValue(Event(UiEffect.NavigateBack))
            }
            PasscodeMode.CONFIRM -> {
                // Mode must change before the state is built, because title and flags are all
                // derived from viewModel.mode.
                viewModel.mode = PasscodeMode.CREATE
                // Fresh state: the error is cleared and logout is disabled.
                viewModel.uiState.updateValue(PasscodeState(
                    title = viewModel.titleFor(viewModel.mode),
                    backEnabled = viewModel.isBiometryEnabled(viewModel.mode),
                    biometryPromptNeeded = viewModel.isBiometryPromptNeeded(viewModel.navArgs.origin, viewModel.mode),
                    applyViaSplash = viewModel.isApplyFromSplash(viewModel.navArgs.origin),
                    errorMessage = "",
                    logoutEnabled = false,
                    hasError = false,
                    changeFlow = viewModel.isChangeFlow(viewModel.navArgs.origin),
                    createFromLogin = viewModel.isCreateFromLogin(viewModel.navArgs.origin, viewModel.mode)
                ))
            }
        }
    }
}
