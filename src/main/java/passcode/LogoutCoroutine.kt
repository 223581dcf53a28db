/*
 * Clears the session, then emits the ShowError effect; preferences and UI state are left as they
 * are.
 */
package passcode

import app.event.Event
import app.livedata.updateValue
import passcode.PasscodeViewModel.UiEffect

class LogoutCoroutine(private val viewModel: PasscodeViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.clearSession()
        viewModel.effects.updateValue(Event(UiEffect.ShowError))
    }
}
