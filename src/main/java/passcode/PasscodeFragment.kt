/*
 * Drives the passcode entry screen: reads PasscodeParams from the arguments, passes them to a
 * Koin-created view model, then draws its state and reacts to its one-shot effects. processUiState
 * copies state flags onto the views, while the effect observer updates the pin progress view,
 * switches keyboard input on or off, or opens screens through sessionStore and biometricStore. The
 * next screen depends on parameters.flow, which navigate() and the biometric prompt callback both
 * check. The binding is valid only between onViewCreated and onDestroyView.
 */
package passcode

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.extensions.ConnectionChecker
import app.extensions.hide
import app.extensions.setVisibility
import app.loading.BaseFragment
import app.login.state.FlowOrigin
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentPinCodeBinding
import navigation.Router.Companion.pushBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import passcode.PasscodeViewModel.UiEffect as Effect

/**
 * Контент окна ввода пинкода
 */
class PasscodeFragment : BaseFragment(R.layout.fragment_pin_code) {

    /**
     * Read lazily on first access; a missing argument bundle, a missing key or a value of another
     * type all throw IllegalArgumentException, so the viewModel delegate that reads it fails at
     * once.
     */
    private val parameters: PasscodeParams by lazy {
        val extra = arguments?.get("PinCodeFragment.extra_parameters")
        if (extra !is PasscodeParams) {
            throw IllegalArgumentException(
                "Extra with key \"PinCodeFragment.extra_parameters\" from type ${PasscodeParams::class.java} was not found"
            )
        }
        extra
    }
    /**
     * The parameters reach the view model as its Koin definition parameter.
     */
    override val viewModel: PasscodeViewModel by viewModel { parametersOf(parameters) }
    /**
     * Nullable so the fragment does not keep views after onDestroyView.
     */
    private var binding: FragmentPinCodeBinding? = null

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val _binding = FragmentPinCodeBinding.bind(view)
        binding = _binding

        // Both observers are tied to viewLifecycleOwner, so they stop with the view and
        // processUiState can rely on the binding set just above.
        viewModel.uiState.observe(viewLifecycleOwner, ::processUiState)
        viewModel.effects.observe(viewLifecycleOwner) { event ->
            val effect = event.getContentIfNotHandled() ?: return@observe
            // getContentIfNotHandled returns null for an event already consumed, so a redelivered
            // effect is skipped; the branches use the local _binding rather than the nullable
            // field.
            when (effect) {
                is Effect.ShowBiometryPrompt -> sessionStore.navigateTo(
                    biometricStore.nextScreen()
                )

                is Effect.ShowError -> sessionStore.navigateTo(
                    biometricStore.resultScreen(null)
                )

                is Effect.DigitAdded -> _binding.pinProgressView.addDigit()

                is Effect.ClearInput -> _binding.pinProgressView.clearDigit()

                is Effect.ShowProgress -> {
                    // Keyboard input stays off while progress shows and is switched back on only
                    // by HideProgress.
                    _binding.pinProgressView.showProgress()
                    _binding.pinCodeKeyboard.inputAvailable = false
                }

                is Effect.HideProgress -> {
                    _binding.pinProgressView.hideProgress()
                    _binding.pinCodeKeyboard.inputAvailable = true
                }

                is Effect.ShowSuccess -> {
                    // After success the keyboard stays disabled and the error text is hidden.
                    _binding.pinProgressView.showSuccess()
                    _binding.pinCodeKeyboard.inputAvailable = false
                    _binding.tvError.hide()
                }

                is Effect.ShowSuccessAnimation -> showBiometricPrompt()

                is Effect.ShowKeyboard -> {
                    val context = requireContext()
                    when (
                        BiometricManager
                            .from(context)
                            .canAuthenticate(BIOMETRIC_WEAK)
                    ) {
                        // The setup screen is offered only when weak biometrics can authenticate;
                        // on API 28+ that suffices, below it enrolled fingerprints are also
                        // needed. For example, on SDK 27 with no enrolled fingerprint the flow
                        // falls through to navigate().
                        BiometricManager.BIOMETRIC_SUCCESS ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ||
                                FingerprintManagerCompat.from(context).hasEnrolledFingerprints()
                            ) {
                                sessionStore.showScreen(
                                    biometricStore.biometrySetupScreen(PasscodeResultHandler(this))
                                )
                            } else {
                                navigate()
                            }

                        else -> navigate()
                    }
                }

                is Effect.NavigateNext -> sessionStore.showScreen(
                    biometricStore.confirmScreen(PasscodeResultSwitchHandler(this))
                )

                is Effect.NavigateBack -> {
                    // NavigateBack and ShowToast both route by flow through navigate().
                    navigate()
                }

                is Effect.ShowToast -> navigate()

                is Effect.ShowMessage -> sessionStore.showScreen(
                    biometricStore.messageScreen(PasscodeConfirmResultHandler(this))
                )
            }
        }

        // Listeners are set only here, after the binding exists.
        binding?.vgBack?.setOnClickListener(
            ThrottledClickListener(this)
        )

        binding?.vgLogout?.setOnClickListener(
            ThrottledBackClickListener(this)
        )

        binding?.tvSkip?.setOnClickListener(
            ThrottledConfirmClickListener(this)
        )

        binding?.pinCodeKeyboard?.listener =
            PasscodeKeypadClickHandler(this)
    }

    private fun processUiState(state: PasscodeViewModel.UiState) {
        // Safe to assert non-null because updates arrive only while the view lifecycle is active.
        with(binding!!) {
            tvText.text = state.callToActionText
            pinCodeKeyboard.setBiometryVisible(state.isBiometryEnabled)
            pinCodeKeyboard.setBackspaceVisible(state.isBackspaceVisible)
            pinCodeKeyboard.setForgotPinVisible(state.isForgotPinEnabled)
            tvError.setVisibility { state.hasError }
            tvError.text = state.errorText
            vgBack.setVisibility { state.isBackEnabled }
            vgLogout.setVisibility { state.isLogoutEnabled }
            tvSkip.setVisibility { state.isSkipEnabled }
        }
    }

    fun showBiometricPrompt() {
        val title = resources.getString(R.string.app_name)
        val cancel = resources.getString(R.string.pin_code_cancel)

        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            // Only a user cancel or the negative button is acted on; any other error code just
            // closes the prompt. Login creation and settings change continue to the next screen,
            // settings creation resets the root, and other flows do nothing.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                when (errorCode) {
                    BiometricPrompt.ERROR_USER_CANCELED,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON ->
                        when (parameters.flow) {
                            FlowOrigin.CreateFromLogin, FlowOrigin.ChangeFromSetting ->
                                sessionStore.navigateTo(
                                    biometricStore.nextScreen()
                                )

                            FlowOrigin.CreateFromSettings ->
                                sessionStore.newRootScreen(
                                    biometricStore.rootScreen()
                                )

                            else -> {}
                        }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Success only tells the view model to enable biometry; no navigation happens
                // here.
                viewModel.enableBiometry()
            }
        }

        // The negative button text is required by BiometricPrompt when device credentials are not
        // allowed.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setNegativeButtonText(cancel)
            .build()

        // Callbacks run on the main executor, so navigation from them happens on the UI thread.
        val biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(requireContext()),
            authenticationCallback
        )

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Picks the destination from parameters.flow; any flow not listed throws
     * IllegalStateException, so every effect routed here must come from one of these four flows.
     */
    fun navigate() {
        when (parameters.flow) {
            FlowOrigin.ApplyFromSplash ->
                sessionStore.navigateTo(
                    biometricStore.nextScreen()
                )

            FlowOrigin.CreateFromLogin -> {
                // Without a network, a dialog is shown whose retry button calls navigate() again,
                // repeating until a connection is found.
                if (!ConnectionChecker.isNetworkAvailable(requireContext())) {
                    ResultMessageDialog
                        .builder(ResultMessageDialog.Type.TILED, R.string.network_error_text)
                        .setPositiveButton(R.string.unsuccessful_payment_try_again_text) {
                            navigate()
                        }
                        .show(childFragmentManager)
                } else {
                    sessionStore.navigateTo(
                        biometricStore.nextScreen()
                    )
                }
            }

            FlowOrigin.ChangeFromSetting ->
                sessionStore.newRootScreen(
                    biometricStore.rootScreen()
                )

            // Returns to the previous screen instead of replacing the stack.
            FlowOrigin.CreateFromSettings -> pushBack(sessionStore)

            else -> throw IllegalStateException()
        }
    }
}
