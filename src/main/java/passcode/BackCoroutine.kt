/*
 * Handles a back press by branching on the view model's current mode: it either emits a navigation
 * effect only, or rewrites mode and then replaces the whole UI state.
 */
package passcode

import app.event.Event
import app.livedata.updateValue
import passcode.PasscodeViewModel.UiState
import passcode.PasscodeViewModel.UiEffect

class BackCoroutine(private val viewModel: PasscodeViewModel) {
    suspend operator fun invoke() {
        // APPLY and CREATE leave the screen; SUBMIT stays on it and steps back to CREATE.
        when(viewModel.mode) {
            PasscodeMode.APPLY,
            PasscodeMode.CREATE -> {
                viewModel.effects.updateValue(Event(UiEffect.NavigateBack))
            }
            PasscodeMode.SUBMIT -> {
                // Mode must change before the state below is built, since the title, biometry,
                // back and skip flags all read viewModel.mode; building first would publish SUBMIT
                // values.
                viewModel.mode = PasscodeMode.CREATE
                // Fresh state: the error is cleared and backspace is hidden.
                viewModel.uiState.updateValue(UiState(
                    callToActionText = viewModel.titleFor(viewModel.mode),
                    isBiometryEnabled = viewModel.checkBiometry(viewModel.mode),
                    isBackEnabled = viewModel.isBiometryPromptNeeded(viewModel.navArgs.origin, viewModel.mode),
                    isLogoutEnabled = viewModel.isApplyFromSplash(viewModel.navArgs.origin),
                    errorText = "",
                    hasError = false,
                    isBackspaceVisible = false,
                    isForgotPinEnabled = viewModel.isChangeFlow(viewModel.navArgs.origin),
                    isSkipEnabled = viewModel.isCreateFromLogin(viewModel.navArgs.origin, viewModel.mode)
                ))
            }
        }
    }
}
