/*
 * Loads the stored passcode into pendingPin, then publishes the initial UI state from mode and
 * navigation origin, and finally may emit a success-animation effect.
 */
package passcode

import app.event.Event
import app.livedata.updateValue
import app.login.state.FlowOrigin
import passcode.PasscodeViewModel.UiState
import passcode.PasscodeViewModel.UiEffect

class FetchCoroutine(private val viewModel: PasscodeViewModel) {
    suspend operator fun invoke() {
        viewModel.pendingPin = viewModel.repository.getPasscode()

        // Initial state has no error and no backspace; the other flags come from mode and
        // origin.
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

        // This check reads navArgs.mode rather than viewModel.mode.
        val currentArgs = viewModel.navArgs
        // Animates only for a logged-in user in CREATE mode, or in APPLY mode when the origin
        // isn't ChangeFromSetting; for example, APPLY from ChangeFromSetting while logged in, or
        // CREATE while logged out, shows nothing.
        val shouldAnimate =
            (currentArgs.mode == PasscodeMode.APPLY &&
                    viewModel.repository.isLoggedIn() &&
                    currentArgs.origin != FlowOrigin.ChangeFromSetting) ||
                    (currentArgs.mode == PasscodeMode.CREATE && viewModel.repository.isLoggedIn())

        if (shouldAnimate) {
            viewModel.effects.updateValue(Event(UiEffect.ShowSuccessAnimation))
        }
    }
}
