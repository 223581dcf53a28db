/*
 * Shows the OTP entry screen, where a masked six-digit field hands its digits to EnterOtpViewModel
 * for validation once the sixth digit is typed. Shortening a full code is reported through
 * onDeleteOtp. The fragment observes the view model's one-shot events and its UI state. Those
 * events toggle the resend action, forward a login result to the session store, reset the field or
 * open error dialogs. The binding exists only between onViewCreated and onDestroyView, and the
 * countdown starts only after all observers are attached.
 */
package app.otp.viewmodel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import app.extensions.debounceClickListener
import app.extensions.isConnected
import app.filter.VoucherNumberFilter
import app.loading.BaseFragment
import app.util.MaskFormatter
import app.util.MaskWatcher
import app.otp.viewmodel.EnterOtpViewModel.OtpUiEvent as OtpEvent
import app.otp.viewmodel.EnterOtpViewModel.UiState
import app.resultmessage.ResultMessageDialog
import app.utils.FormatUtils
import app.extensions.ViewBindings
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.FragmentEnterOtpBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch

class EnterOtpFragment : BaseFragment(R.layout.fragment_enter_otp) {

    companion object {
        /**
         * Index passed to ResultMessageDialog.builder by both error dialogs.
         */
        private const val defaultIndex = 2
    }

    private var _binding: FragmentEnterOtpBinding? = null
    /**
     * Throws once onDestroyView has nulled the backing field, so only view-lifecycle callbacks may
     * use it.
     */
    private val binding get() = _binding!!
    /**
     * Resolved lazily on first access, when the fragment's arguments exist; the same object seeds
     * the view model through parametersOf.
     */
    private val args by lazy { args<EnterOtpArgs>("EnterOtpFragment.args_msisdn") }
    override val viewModel: EnterOtpViewModel by viewModel { parametersOf(args) }

    override fun onDestroyView() {
        // Drops the view reference so the fragment does not keep the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refocuses the field and opens the keyboard each time the screen returns to the
        // foreground.
        binding.etOtp.requestFocus()
        ViewBindings.showKeyboard(binding.etOtp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentEnterOtpBinding.bind(view)

        binding.etOtp.filters += VoucherNumberFilter()
        // Six slots with a dash after the third, so a complete code such as 123456 shows as
        // 123-456, seven characters.
        FormatUtils.maskTokens("___-___")
            .let { MaskWatcher(MaskFormatter(it, false)) }
            .installOn(binding.etOtp)
            .let {
                // Compares formatted lengths before and after each edit to detect a completed code
                // and deletion from a completed code.
                binding.etOtp.addTextChangedListener(object : TextWatcher {
                    val otpLength = 6
                    val formattedOtpLength = 7
                    var previousLength: Int = 0
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // Records the length before each edit; both callbacks below compare
                        // against it.
                        previousLength = s?.length!!
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Fires only on the step from 6 to 7 characters ending in a digit, e.g.
                        // 123-45 becoming 123-456; an edit that does not start from length 6 skips
                        // validation.
                        if (previousLength == otpLength && s != null && s.length == formattedOtpLength && s.last().isDigit()) {
                            // Strips the dash so 123-456 is validated as 123456, in a coroutine on
                            // the view model's scope.
                            s.toString()
                                .replace("-", "")
                                .let { viewModel.viewModelScope.launch { viewModel.validateOtp(it) } }
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Leaving a full seven-character code, e.g. deleting a digit from 123-456,
                        // tells the view model the code changed.
                        if (previousLength == formattedOtpLength && s?.length!! < formattedOtpLength) {
                            viewModel.onDeleteOtp()
                        }
                    }
                })
            }

        viewModel.events.observe(viewLifecycleOwner) {
            // An event is acted on only when getContentIfNotHandled yields content; a null result
            // skips it.
            it.getContentIfNotHandled()?.run {
                when (this) {
                    is OtpEvent.OtpUiEventResend -> binding.tvAction.isEnabled = enabled
                    is OtpEvent.OtpUiEventMessage -> sessionStore.forward(
                        biometricStore.login(
                            msisdn,
                            otpCode,
                            passwordFlow
                        )
                    )

                    is OtpEvent.OtpUiEventError -> showErrorMessage()

                    is OtpEvent.OtpUiEventNetworkError -> showVerifyErrorMessage()

                    is OtpEvent.OtpUiEventReset -> {
                        // Empties the field and re-enables the action so the user can start over.
                        binding.etOtp.text?.clear()
                        binding.tvAction.isEnabled = true
                    }
                }
            }
        }
        viewModel.uiState.observe(viewLifecycleOwner, ::setupUiState)

        binding.tvAction.debounceClickListener {
            viewModel.onActionClick()
        }

        binding.vgBack.debounceClickListener {
            ViewBindings.hideKeyboard(binding.etOtp, true)
            sessionStore.pushBack()
        }

        // While the keyboard is shown, the field drops its constraint below tvText; it regains
        // that constraint when the keyboard hides.
        ViewBindings.addKeyboardCallback(binding.root) { visible ->
            if (visible) {
                binding.etOtp.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                }
            } else {
                binding.etOtp.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = R.id.tvText
                }
            }
        }
        // Started last, with the timeout from the arguments, after event and state observers are
        // attached.
        viewModel.timer.start(args.timeoutMillis)
    }

    /**
     * Applies the action text, action color and OTP text color from each new state.
     */
    private fun setupUiState(uiState: UiState) {
        with(binding) {
            tvAction.setText(uiState.actionText)
            tvAction.setTextColor(uiState.actionColor)
            etOtp.setTextColor(uiState.otpTextColor)
        }
    }

    private fun showErrorMessage() {
        ViewBindings.hideKeyboard(binding.etOtp, true)
        // Clears the code so the next attempt starts empty; the dialog's button restores focus and
        // keyboard.
        binding.etOtp.text?.clear()
        ResultMessageDialog.builder(defaultIndex, R.string.default_error_text)
            .setPositiveButton(R.string.enter_phone_number_ok_text) { dialog ->
                dialog.dismiss()
                binding.etOtp.requestFocus()
                ViewBindings.showKeyboard(binding.etOtp)
            }
            .show(childFragmentManager)
    }

    private fun showVerifyErrorMessage() {
        ViewBindings.hideKeyboard(binding.etOtp, true)
        binding.etOtp.text?.clear()
        ResultMessageDialog.builder(defaultIndex, R.string.network_error_text)
            .setPositiveButton(R.string.unsuccessful_payment_try_again_text) { dialog ->
                if (requireContext().isConnected) {
                    // Reached only when connected; with no connection the tap leaves the dialog
                    // open.
                    dialog.dismiss()
                    binding.etOtp.requestFocus()
                    ViewBindings.showKeyboard(binding.etOtp)
                }
            }
            .show(childFragmentManager)
    }
}
