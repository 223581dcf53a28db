/*
 * Password entry screen of the login flow. It builds the binding from the inflated layout, sets up
 * the masked and filtered password field, and attaches the back, continue and hide/show listeners,
 * which all reach back into this fragment's public members. Typing is handled by
 * PasswordTextWatcher, and Continue leads through LoginRunnable to viewModel.login. Results come
 * back through the uiState observer, which shows errors, opens dialogs or sends policy events
 * through biometricStore and sessionStore. binding exists only from onViewCreated to
 * onDestroyView, and every binding!! access depends on that span.
 */
package app.login.password

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.loading.BaseFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.R.id as Ids
import com.selralin.cylatix.brandbook.app_status_bar_view.AppStatusBarView
import com.selralin.cylatix.ui.activity.MainActivity
import databinding.EnterPasswordBinding as CreatePasswordBinding
import app.extensions.setTextColorId
import navigation.Router
import app.extensions.isConnected
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resultmessage.ResultMessageDialog
import app.login.state.PasscodeOperation
import app.login.state.PasswordPolicyFlag
import transformation.PasswordMaskTransformation
import filter.CharacterFilter as PasswordInputFilter
import app.extensions.findChildViewById
import app.extensions.hideKeyboard
import app.extensions.observeKeyboardVisibility
import app.extensions.showKeyboard

class PasswordFragment : BaseFragment(R.layout.fragment_enter_password) {

    /**
     * Read lazily from the arguments on first use, for example by LoginRunnable or the
     * ShowOtpScreen branch. It throws IllegalArgumentException if the key is missing or its value
     * is not a String.
     */
    val msisdn: String by lazy {
        val key = "EnterPasswordFragment.args_parameters"
        val value = arguments?.get(key)
        if (value !is String) {
            throw IllegalArgumentException(
                "Extra with key \"$key\" from type ${String::class.java.canonicalName} was not found"
            )
        }
        value
    }
    override val viewModel: EnterPasswordViewModel by viewModel()
    /**
     * Set in onViewCreated and cleared in onDestroyView; the listeners and the watcher read it
     * with binding!!.
     */
    var binding: CreatePasswordBinding? = null
        private set
    /**
     * PasswordTextWatcher reads this to pick the label, and TogglePasswordListener writes it when
     * it switches masking.
     */
    var isPasswordHidden = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local helper for the lookups below. Its Nothing return type lets it end a ?: expression
        // by throwing with the resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val etPassword = findChildViewById(view, Ids.etPassword) as EditText? ?: missingView(Ids.etPassword)
        val tvContinue = findChildViewById(view, Ids.tvContinue) as TextView? ?: missingView(Ids.tvContinue)
        val tvError = findChildViewById(view, Ids.tvError) as TextView? ?: missingView(Ids.tvError)
        val tvHideShow = findChildViewById(view, Ids.tvHideShow) as TextView? ?: missingView(Ids.tvHideShow)
        // tvText and vStatusBar are only checked for presence and are not passed into the binding.
        findChildViewById(view, Ids.tvText) as TextView? ?: missingView(Ids.tvText)
        findChildViewById(view, Ids.vStatusBar) as AppStatusBarView? ?: missingView(Ids.vStatusBar)
        val vgBack = findChildViewById(view, Ids.vgBack) as FrameLayout? ?: missingView(Ids.vgBack)
        binding = CreatePasswordBinding(
            etPassword,
            tvContinue,
            tvError,
            tvHideShow,
            vgBack,
            view as ConstraintLayout
        )
        binding!!.etPassword.apply {
            requestFocus()
            showKeyboard()
            transformationMethod = PasswordMaskTransformation()
            // Filters run in array order: PasswordInputFilter first, then the 32-character cap
            // that PasswordTextWatcher's cursor check relies on.
            filters = arrayOf(
                PasswordInputFilter(),
                InputFilter.LengthFilter(32)
            )
            addTextChangedListener(PasswordTextWatcher(this@PasswordFragment))
            onFocusChangeListener = FocusChangeListener(0, this@PasswordFragment)
        }

        binding!!.tvContinue.setOnClickListener(ContinueClickListener(this))
        binding!!.vgBack.setOnClickListener(BackClickListener(this))
        binding!!.tvHideShow.setOnClickListener(TogglePasswordListener(this))

        // The field's topToBottom constraint changes with the keyboard: UNSET while the keyboard is shown,
        // tvText while it is hidden.
        binding!!.root.observeKeyboardVisibility { visible ->
            binding!!.etPassword.apply {
                // The params object is changed and then assigned back, because assigning
                // layoutParams is what applies the new constraint.
                val p = layoutParams as ConstraintLayout.LayoutParams
                if (visible) {
                    p.topToBottom = ConstraintLayout.LayoutParams.UNSET
                } else {
                    p.topToBottom = R.id.tvText
                }
                layoutParams = p
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            // A null result matches no branch, so nothing happens.
            when (val uiState = it.getContentIfNotHandled()) {
                is EnterPasswordViewModel.UiState.LoginSuccess -> {
                    (activity as MainActivity).refreshData()
                    binding!!.etPassword.setTextColor(colorProvider.getColor(R.color.electric_blue))
                    sendStateEvent(PasswordPolicyFlag.ENABLE_LOG_IN_BY_PASSCODE)
                }

                is EnterPasswordViewModel.UiState.LockedUser -> {
                    showPasswordError(uiState.errorText)
                    sendStateEvent(PasswordPolicyFlag.HAVE_TO_RESET_PASSWORD)
                }

                is EnterPasswordViewModel.UiState.ShowOtpScreen -> {
                    val request = biometricStore.createOtpRequest(msisdn, uiState.mills, PasscodeOperation.RECOVER)
                    sessionStore.post(request)
                }

                is EnterPasswordViewModel.UiState.LoginUnSuccess -> showPasswordError(uiState.errorText)

                is EnterPasswordViewModel.UiState.Unknown -> {
                    // The keyboard is hidden before the dialog opens. The dialog's button passes
                    // sessionStore to Router.pushBack, as the back control does.
                    binding!!.etPassword.hideKeyboard(true)
                    ResultMessageDialog.ResultMessageDialogBuilder().apply {
                        setBackgroundType(2)
                        setMessage(R.string.default_error_text)
                        setPositiveButton(R.string.enter_phone_number_ok_text) { dialog ->
                            Router.pushBack(sessionStore)
                            dialog.dismiss()
                        }
                        show(childFragmentManager)
                    }
                }

                is EnterPasswordViewModel.UiState.Idle -> {
                    binding!!.etPassword.hideKeyboard(true)
                    ResultMessageDialog.ResultMessageDialogBuilder().apply {
                        setBackgroundType(2)
                        setMessage(R.string.network_error_text)
                        setPositiveButton(R.string.unsuccessful_payment_try_again_text) { dialog ->
                            if (requireContext().isConnected) {
                                dialog.dismiss()
                                binding!!.etPassword.requestFocus()
                                binding!!.etPassword.showKeyboard()
                            }
                        }
                        show(childFragmentManager)
                    }
                }

            }
        }
    }

    /**
     * Marks the error state. PasswordTextWatcher checks the tag to reset the field on the next
     * edit. Clearing focus keeps Continue hidden, because Continue needs focus to show.
     */
    private fun showPasswordError(errorText: String) {
        binding!!.tvError.text = errorText
        binding!!.tvError.tag = "error"
        binding!!.etPassword.setTextColor(colorProvider.getColor(R.color.dark_orange))
        binding!!.tvError.isVisible = true
        binding!!.tvContinue.isInvisible = true
        binding!!.etPassword.clearFocus()
    }

    /**
     * Releases the view references; onViewCreated builds a new binding next time.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Builds an event for flag with an EffectHandler bound to this fragment and sends it on
     * sessionStore. Both the uiState observer and a reset tap in TogglePasswordListener use it.
     */
    fun sendStateEvent(flag: PasswordPolicyFlag) {
        val event = biometricStore.createEvent(flag, EffectHandler(this))
        sessionStore.send(event)
    }

    /**
     * Undoes showPasswordError: black text, an empty field, focus and keyboard back, and a null
     * tag so the watcher stops resetting.
     */
    fun clearPasswordInput() {
        binding!!.etPassword.setTextColorId(R.color.black)
        binding!!.etPassword.text.clear()
        binding!!.etPassword.requestFocus()
        binding!!.etPassword.showKeyboard()
        binding!!.tvError.tag = null
        binding!!.tvError.isInvisible = true
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
