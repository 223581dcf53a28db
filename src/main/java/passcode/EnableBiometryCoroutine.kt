/*
 * Sets the repository's notifications flag to true, waits 100 ms, then emits the ShowToast effect;
 * the UI state is not touched.
 */
package passcode

import app.event.Event
import app.livedata.updateValue
import kotlinx.coroutines.delay
import passcode.PasscodeViewModel.UiEffect

class EnableBiometryCoroutine(private val viewModel: PasscodeViewModel) {
    suspend operator fun invoke() {
        viewModel.repository.setNotificationsEnabled(true)
        delay(100L)
        viewModel.effects.updateValue(Event(UiEffect.ShowToast))
    }
}
