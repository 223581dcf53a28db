/*
 * Runs a four-digit passcode screen: appendDigit builds up input, and when the fourth digit
 * arrives the observable delegate on input launches one job, chosen by navArgs.flow and mode. Each
 * job receives this view model and can read or change its public fields and call the process
 * helpers. Those helpers clear input afterwards, so the next entry starts empty. Screen state goes
 * out through uiState, and one-off actions go out through effects as Event objects. appendDigit
 * and the helpers read uiState.value with !!, so a first state must be posted before they run.
 */
package passcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AccountRepository
import app.loading.LoadingViewModel
import app.login.state.FlowOrigin
import com.selralin.cylatix.R
import app.event.Event
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.livedata.update

class PasscodeViewModel(
    arguments: PasscodeParams,
    unoRepository: AccountRepository
) : LoadingViewModel() {
    val navArgs = arguments
    val repository = unoRepository

    sealed class UiEffect {
        object ShowBiometryPrompt : UiEffect()
        object ShowError : UiEffect()
        object DigitAdded : UiEffect()
        object ClearInput : UiEffect()
        object ShowProgress : UiEffect()
        object ShowSuccess : UiEffect()
        object HideProgress : UiEffect()
        object ShowSuccessAnimation : UiEffect()
        object ShowKeyboard : UiEffect()
        object NavigateNext : UiEffect()
        object ShowToast : UiEffect()
        object NavigateBack : UiEffect()
        object ShowMessage : UiEffect()
    }

    data class UiState(
        val callToActionText: CharSequence,
        val isBiometryEnabled: Boolean,
        val isBackEnabled: Boolean,
        val isLogoutEnabled: Boolean,
        val errorText: CharSequence,
        val hasError: Boolean,
        val isBackspaceVisible: Boolean,
        val isForgotPinEnabled: Boolean,
        val isSkipEnabled: Boolean
    )

    var pendingPin: String? = null
    /**
     * Starts at navArgs.initialMode but can change. Together with navArgs.flow it decides which
     * job the input observer launches.
     */
    var mode: PasscodeMode = navArgs.initialMode

    // Once four digits are entered, the pin is handled according to the flow and the current mode.
    var input: String by Delegates.observable("") { _, _, value ->
        if (value.length == 4) {
            // Branches are checked in order and the first match wins. ApplyFromSplash runs the
            // splash job in any mode, while ChangeFromSetting runs the settings job in APPLY, the
            // create job in CREATE and the confirm job in SUBMIT. A flow and mode pair that
            // matches no branch launches nothing.
            when {
                navArgs.flow == FlowOrigin.ApplyFromSplash -> {
                    viewModelScope.launch { PasscodeApplySplashJob(this@PasscodeViewModel).invoke() }
                }

                navArgs.flow == FlowOrigin.ChangeFromSetting && mode == PasscodeMode.APPLY -> {
                    viewModelScope.launch { PasscodeApplySettingsJob(this@PasscodeViewModel).invoke() }
                }

                (navArgs.flow == FlowOrigin.CreateFromSettings || navArgs.flow == FlowOrigin.CreateFromLogin || navArgs.flow == FlowOrigin.ChangeFromSetting) && mode == PasscodeMode.CREATE -> {
                    viewModelScope.launch { PasscodeCreateJob(this@PasscodeViewModel).invoke() }
                }

                (navArgs.flow == FlowOrigin.CreateFromSettings || navArgs.flow == FlowOrigin.CreateFromLogin || navArgs.flow == FlowOrigin.ChangeFromSetting) && mode == PasscodeMode.SUBMIT -> {
                    viewModelScope.launch { PasscodeConfirmJob(this@PasscodeViewModel).invoke() }
                }
            }
        }
        // The observer runs on every assignment, including the reset to an empty string. Only
        // asterisks are logged, one per digit, so the digits never reach the log.
        AppLogger.debug("PinCode: ${"*".repeat(value.length)}")
    }

    /**
     * Allows three wrong entries in total. The first takes this to 2, the second to 1, and the
     * third finds it at 1 and ends in access denied.
     */
    private var attemptsLeft: Int = 3
    val uiState = MutableLiveData<UiState>()
    val effects = MutableLiveData<Event<UiEffect>>()

    init {
        viewModelScope.launch {
            // Loads the stored passcode and the first state, and opens the biometric prompt when
            // biometry is on.
            FetchCoroutine(this@PasscodeViewModel)()
        }
    }

    fun titleFor(mode: PasscodeMode): String {
        return when (mode) {
            PasscodeMode.APPLY -> dataStore.getText(R.string.pin_code_enter_your_pin_text)
            PasscodeMode.CREATE -> dataStore.getText(R.string.pin_code_enter_new_pin_text)
            PasscodeMode.SUBMIT -> dataStore.getText(R.string.pin_code_confirm_new_pin_text)
        }
    }

    /**
     * Returns true for just three pairs: CreateFromLogin with SUBMIT, ChangeFromSetting with
     * CREATE, and CreateFromSettings with CREATE. The other explicit false branches give the same
     * result as else.
     */
    fun isBiometryPromptNeeded(flow: FlowOrigin, mode: PasscodeMode): Boolean {
        return when {
            flow == FlowOrigin.ApplyFromSplash -> false
            flow == FlowOrigin.CreateFromLogin && mode == PasscodeMode.SUBMIT -> true
            flow == FlowOrigin.ChangeFromSetting && mode == PasscodeMode.CREATE -> true
            flow == FlowOrigin.ChangeFromSetting && mode == PasscodeMode.SUBMIT -> false
            flow == FlowOrigin.CreateFromSettings && mode == PasscodeMode.CREATE -> true
            else -> false
        }
    }

    /**
     * Suspends while the repository reports the login state. For example, a logged-in user in
     * APPLY mode on ApplyFromSplash gets true, and any ChangeFromSetting flow gets false.
     */
    suspend fun checkBiometry(mode: PasscodeMode): Boolean {
        val checkBiometry = repository.isLoggedIn() && (mode == PasscodeMode.APPLY) && (navArgs.flow != FlowOrigin.ChangeFromSetting)
        return checkBiometry
    }

    /**
     * Returns true for both ApplyFromSplash and ChangeFromSetting.
     */
    fun isChangeFlow(flow: FlowOrigin): Boolean {
        return flow == FlowOrigin.ApplyFromSplash || flow == FlowOrigin.ChangeFromSetting
    }

    fun isApplyFromSplash(flow: FlowOrigin) = when (flow) {
        FlowOrigin.ApplyFromSplash -> true
        else -> false
    }

    /**
     * Returns true only in CREATE mode, so the SUBMIT step of the same flow gives false.
     */
    fun isCreateFromLogin(flow: FlowOrigin, mode: PasscodeMode): Boolean {
        return flow == FlowOrigin.CreateFromLogin && mode == PasscodeMode.CREATE
    }

    fun enableBiometry() {
        viewModelScope.launch { EnableBiometryCoroutine(this@PasscodeViewModel)() }
    }

    fun appendDigit(digit: Int) {
        // Keeps input at four characters or fewer, so the observer's length check fires once per
        // entry. Taps after the fourth are ignored until a helper resets input.
        if (input.length >= 4) return

        // The Int is appended as its decimal text. This assignment runs the observer, so the
        // fourth digit launches its job before DigitAdded is posted.
        input += digit
        effects.update(Event(UiEffect.DigitAdded))
        val state = uiState.value!!
        val nextState = if (input.isNotEmpty()) {
            // Once a digit is present, biometry and skip are turned off and backspace is shown.
            state.copy(isBiometryEnabled = false, isBackspaceVisible = true, isSkipEnabled = false)
        } else {
            state
        }
        uiState.update(nextState)
    }

    /**
     * Waits 250 ms and posts ShowSuccess. After another second it posts HideProgress and clears
     * input, which runs the observer with length 0 and launches no job.
     */
    suspend fun processPasscodeSuccess() {
        delay(250)
        effects.update(Event(UiEffect.ShowSuccess))
        delay(1000)
        effects.update(Event(UiEffect.HideProgress))
        input = ""
    }

    suspend fun processPasscodeError() {
        val state = uiState.value!!
        if (attemptsLeft > 1) {
            attemptsLeft--
            delay(250)
            effects.update(Event(UiEffect.ShowProgress))
            val errorText = when (attemptsLeft) {
                1 -> dataStore.getText(R.string.pin_code_wrong_passcode_1_attempt_text)
                else -> dataStore.getString(R.string.pin_code_wrong_passcode_text, attemptsLeft.toString())
            }
            uiState.update(state.copy(errorText = errorText, hasError = true))
            delay(1000)
            effects.update(Event(UiEffect.HideProgress))
            input = ""
            // Built from the snapshot taken on entry, not from the error state set above. The
            // snapshot keeps its own errorText and drops hasError.
            uiState.update(state.copy(hasError = false, isBackspaceVisible = false))
        } else {
            val nextState = state.copy(
                errorText = dataStore.getText(R.string.pin_code_access_denied_text),
                hasError = true
            )
            effects.update(Event(UiEffect.ShowProgress))
            delay(1000)
            // The session is cleared before NavigateNext is posted. The access-denied state is
            // posted last, after navigation has been requested.
            repository.clearSession()
            effects.update(Event(UiEffect.HideProgress))
            effects.update(Event(UiEffect.NavigateNext))
            uiState.update(nextState)
        }
    }

    /**
     * A mismatch on confirming leaves attemptsLeft unchanged. Input is cleared at once, the error
     * shows for one second, and back stays enabled afterwards.
     */
    suspend fun processPasscodeConfirmError() {
        val state = uiState.value!!
        effects.update(Event(UiEffect.ShowProgress))
        input = ""
        uiState.update(
            state.copy(
                isBackEnabled = true,
                errorText = dataStore.getText(R.string.pin_code_wrong_confirm_passcode_text),
                hasError = true
            )
        )
        delay(1000)
        effects.update(Event(UiEffect.HideProgress))
        uiState.update(state.copy(hasError = false, isBackEnabled = true))
    }
}
