/*
 * Hosts the new-password screen. It reads ConfirmPasswordParameters from its arguments, hands them
 * through Koin to ConfirmPasswordViewModel, and reacts to that view model's resultLiveData through
 * ConfirmStateObserver. The view binding exists only between onViewCreated and onDestroyView.
 * Every listener and both companion helpers reach views through that binding. onViewCreated wires
 * the listeners, layout adjuster and text watcher, each given this fragment, and sets up masking
 * and input limits on the password field.
 */
package app.confirmpassword

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.selralin.cylatix.databinding.FragmentConfirmPasswordBinding as ConfirmPasswordBinding
import app.extensions.attachLayoutAdjuster
import app.extensions.setTextColorRes
import app.extensions.showKeyboard
import filter.CharacterFilter
import app.loading.BaseFragment
import app.resultmessage.ResultMessageDialog
import transformation.PasswordTransformationMethod
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmPasswordFragment :
    BaseFragment(com.selralin.cylatix.R.layout.fragment_confirm_password) {

    var _binding: ConfirmPasswordBinding? = null
    /**
     * Throws a NullPointerException when read before onViewCreated or after onDestroyView, so
     * helpers such as clearPasswordField must run only while the view exists.
     */
    val binding get() = _binding!!

    var isEnabled = true

    /**
     * Resolved on first read, which happens when Koin creates the view model. require throws
     * IllegalArgumentException if the argument is missing or is not a ConfirmPasswordParameters.
     */
    val argsLazy: ConfirmPasswordParameters by lazy {
        val value = arguments?.get(ARGS_PARAMETERS)
        require(value is ConfirmPasswordParameters) {
            "Extra with key \"$ARGS_PARAMETERS\" from type ${ConfirmPasswordParameters::class.java} was not found"
        }
        value
    }

    companion object {
        private const val ARGS_PARAMETERS = "ConfirmPasswordFragment.args_parameters"

        /**
         * Shows a ResultMessageDialog in this fragment's childFragmentManager; onDone reaches the
         * positive button through DialogDismissCallback.
         */
        fun showSuccessDialog(fragment: ConfirmPasswordFragment, onDone: () -> Unit) =
            with(ResultMessageDialog.ResultMessageDialogBuilder()) {
                setBackgroundType(1)
                setMessage(com.selralin.cylatix.R.string.confirm_password_updated_text)
                setPositiveButton(
                    com.selralin.cylatix.R.string.available_offers_thank_you_text,
                    DialogDismissCallback(onDone)
                )
                show(fragment.childFragmentManager)
            }

        /**
         * Resets the field for another attempt. The error view becomes INVISIBLE rather than GONE,
         * so it keeps its layout space, and its tag is cleared.
         */
        fun clearPasswordField(fragment: ConfirmPasswordFragment) {
            with(fragment.binding!!.etNewPassword) {
                setTextColorRes(com.selralin.cylatix.R.color.black)
                text.clear()
                requestFocus()
                showKeyboard()
            }
            fragment.binding!!.tvError.tag = null
            fragment.binding!!.tvError.visibility = View.INVISIBLE
        }
    }

    private val viewModelLazy: ConfirmPasswordViewModel by viewModel { parametersOf(argsLazy) }

    override val viewModel: ConfirmPasswordViewModel
        get() = viewModelLazy

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding stops the fragment from holding the destroyed view tree while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = ConfirmPasswordBinding.bind(view)

        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed and starts
        // again with each new view.
        viewModelLazy.resultLiveData.observe(viewLifecycleOwner, ConfirmStateObserver(this))
        binding!!.tvHideShow.setOnClickListener(PasswordVisibilityToggle(this))
        binding!!.vgBackButton.setOnClickListener(BackClickListener(this))
        binding!!.tvContinue.setOnClickListener(SubmitClickListener(this))
        binding!!.etNewPassword.setOnClickListener(ErrorRetryClickListener(this))
        binding!!.tvTextPasswordValidation.attachLayoutAdjuster(
            PasswordFieldLayoutAdjuster(this)
        )
        with(binding!!.etNewPassword) {
            transformationMethod = PasswordTransformationMethod()
            // Appending keeps any filters already on the field; the length filter below caps input
            // at 32 characters.
            filters = filters + CharacterFilter()
            filters = filters + InputFilter.LengthFilter(32)
            requestFocus()
            showKeyboard()
            addTextChangedListener(PasswordTextWatcher(this@ConfirmPasswordFragment))
        }
    }
}
