/*
 * Removes the last input character, restores the idle flags once the input is empty, and then
 * emits ClearInput.
 */
package passcode

import app.event.Event
import app.livedata.updateValue
import passcode.PasscodeViewModel.UiEffect

class OnBackspaceCoroutine(private val viewModel: PasscodeViewModel) {
    suspend operator fun invoke() {
        // On empty input this keeps it empty, so the flags below are still reset.
        viewModel.input = viewModel.input.dropLast(1)
        // Throws if no state has been published yet, so FetchCoroutine must have run first.
        var currentState = viewModel.uiState.value!!
        if (viewModel.input.isEmpty()) {
            currentState = currentState.copy(
                isBiometryEnabled = viewModel.checkBiometry(viewModel.mode),
                isBackspaceVisible = false,
                isSkipEnabled = viewModel.isCreateFromLogin(viewModel.navArgs.origin, viewModel.mode)
            )
        }
        viewModel.uiState.updateValue(currentState)
        viewModel.effects.updateValue(Event(UiEffect.ClearInput))
    }
}
