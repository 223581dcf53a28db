/*
 * Emits only the ShowMessage effect, changing neither UI state, input nor repository.
 */
package passcode

import app.event.Event
import app.livedata.updateValue
import passcode.PasscodeViewModel.UiEffect

class OnForgotPinClickedCoroutine(private val viewModel: PasscodeViewModel) {
    suspend operator fun invoke() {
        viewModel.effects.updateValue(Event(UiEffect.ShowMessage))
    }
}
