/*
 * Shows a login bottom sheet whose text, buttons and cancel behaviour depend on the
 * PasswordPolicyFlag in its arguments. The flag is read lazily as state. onCreateView inflates the
 * binding, onViewCreated attaches the Yes and No/Ok listeners and sets up the views for the flag,
 * and onDestroyView drops the binding. Each listener reads the same state, stores a
 * BottomSheetResult under KEY_DIALOG_RESULT in thirdStore, then dismisses the sheet.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.f_2
import androidx.activity.result.d_2
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import app.loading.BaseBottomSheet
import app.login.state.PasswordPolicyFlag
import com.selralin.cylatix.R

class LoginBottomSheetFragment : BaseBottomSheet() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated rely on
     * that window.
     */
    var binding: LoginBottomSheetBinding? = null

    /**
     * Evaluated on first access, in onViewCreated or a click. Missing arguments, a missing key or
     * a value of another type all throw IllegalArgumentException.
     */
    val state by lazy {
        val value = arguments?.get(KEY_ARG_STATE)
        if (value !is PasswordPolicyFlag) {
            throw IllegalArgumentException(
                f_2.a(
                    PasswordPolicyFlag::class.java,
                    d_2.c("Extra with key \"", KEY_ARG_STATE, "\" from type "),
                    " was not found"
                )
            )
        }
        value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoginBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            cvPositive.setOnClickListener(YesClickListener(this@LoginBottomSheetFragment))
            cvNegative.setOnClickListener(NoOrOkClickListener(this@LoginBottomSheetFragment))

            when (state) {
                PasswordPolicyFlag.ENABLE_LOG_IN_BY_PASSCODE -> {
                    tvTitle.text =
                        requireContext().getString(R.string.bottom_sheet_log_in_by_passcode_text)
                    tvLoginByPasscode.visibility = View.VISIBLE
                    cvPositive.visibility = View.VISIBLE
                    cvNegative.visibility = View.VISIBLE

                    // Back press and outside taps cannot close the sheet, so it stays until a
                    // button dismisses it.
                    isCancelable = false
                }
                // Unlike the other two flags, this one leaves the sheet cancelable.
                PasswordPolicyFlag.RESET_PASSWORD -> {
                    tvTitle.text =
                        requireContext().getString(R.string.bottom_sheet_want_to_reset_password_text)
                    cvPositive.visibility = View.VISIBLE
                    cvNegative.visibility = View.VISIBLE
                }
                PasswordPolicyFlag.HAVE_TO_RESET_PASSWORD -> {
                    dialog?.setCanceledOnTouchOutside(false)

                    tvTitle.text =
                        requireContext().getString(R.string.bottom_sheet_reset_password_text)
                    // The positive button keeps its space but can't be seen or clicked; only the
                    // negative one, relabelled OK, is left to press.
                    cvPositive.visibility = View.INVISIBLE
                    cvPositive.visibility = View.INVISIBLE
                    cvPositive.isClickable = false
                    cvNegative.visibility = View.VISIBLE
                    tvNegative.text = requireContext().getString(R.string.bottom_sheet_ok_text)

                    isCancelable = false
                }
            }
        }
    }

    companion object {
        private const val KEY_ARG_STATE = "LoginBottomSheetFragment.arg_state"
        const val KEY_DIALOG_RESULT = "LoginBottomSheetFragment.key_dialog_result"

        const val ZERO_FLAG = 0
    }
}
