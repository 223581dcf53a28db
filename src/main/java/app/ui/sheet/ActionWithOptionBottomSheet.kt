/*
 * Shows a confirm/cancel bottom sheet for deactivating or restarting an option, with texts chosen
 * from the parameters passed as arguments. onCreateView inflates the binding. onViewCreated, which
 * dereferences the binding with !! and so must run after it, then picks the background, fills the
 * texts and attaches the two listeners. Each listener stores Yes or No in thirdStore under
 * KEY_DIALOG_RESULT and then dismisses the sheet.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.hide
import app.loading.BaseBottomSheet
import app.login.state.ActivationAction
import app.login.state.OptionType
import app.utils.FormatUtils
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import com.selralin.cylatix.R

internal class ActionWithOptionBottomSheet : BaseBottomSheet() {
    /**
     * Delegated lookup of the ActionWithOptionParameters stored under KEY_ARGS_PARAMETERS.
     */
    private val parameters by viewArgs<ActionWithOptionParameters>(KEY_ARGS_PARAMETERS)
    /**
     * Null until onCreateView runs; every later access uses !! and so depends on that order.
     */
    private var binding: LoginBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LoginBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding!!.cvPositive.setOnClickListener(ActionWithOptionPositiveListener(this))
        binding!!.cvNegative.setOnClickListener(ActionWithOptionNegativeListener(this))
        // isRunningOut picks the orange gradient for the dialog window, otherwise the midnight
        // blue one; the safe calls skip this when there is no dialog or window.
        if (parameters.isRunningOut) {
            dialog?.window?.setBackgroundDrawable(
                firstStore.getDrawable(R.drawable.bg_bottomsheet_gradient_orange),
            )
        } else {
            dialog?.window?.setBackgroundDrawable(
                firstStore.getDrawable(R.drawable.bg_bottomsheet_gradient_midnight_blue),
            )
        }
        when (parameters.actionWithOptionType) {
            ActivationAction.Deactivate -> {
                // Service gets the plain confirm/cancel texts and keeps the notice as laid out;
                // any other type, that is Extra, gets keep-units/delete-units texts and a hidden
                // notice.
                if (parameters.optionType == OptionType.Service) {
                    binding!!.tvTitle.text =
                        secondStore.getText(R.string.bottom_sheet_delete_service_text)
                    binding!!.tvConfirm.text =
                        secondStore.getText(R.string.bottom_sheet_confirm_text)
                    binding!!.tvCancel.text =
                        secondStore.getText(R.string.bottom_sheet_cancel_text)
                } else {
                    binding!!.tvTitle.text =
                        secondStore.getText(R.string.bottom_sheet_delete_extra_text)
                    binding!!.tvConfirm.text =
                        secondStore.getText(R.string.bottom_sheet_keep_units_text)
                    binding!!.tvCancel.text =
                        secondStore.getText(R.string.bottom_sheet_delete_units_text)
                    binding!!.tvNotice.hide()
                }
            }
            ActivationAction.Restart -> {
                // Restart needs a non-null monthlyPrice; a null activationCost, like 0.0, gets the
                // no-fee title.
                if ((parameters.activationCost ?: 0.0) == 0.0) {
                    binding!!.tvTitle.text =
                        secondStore.getFormattedText(
                            R.string.bottom_sheet_activate_extra_without_fee_title_text,
                            FormatUtils.format(parameters.monthlyPrice!!),
                        )
                    // INVISIBLE hides the notice but keeps its layout space.
                    binding!!.tvNotice.visibility = View.INVISIBLE
                } else {
                    binding!!.tvTitle.text =
                        secondStore.getFormattedText(
                            R.string.bottom_sheet_activate_option_with_fee_title_text,
                            FormatUtils.format(parameters.monthlyPrice!! + parameters.activationCost!!),
                        )
                    binding!!.tvNotice.text =
                        secondStore.getFormattedText(
                            R.string.bottom_sheet_restart_extra_text,
                            FormatUtils.format(parameters.monthlyPrice!!),
                            FormatUtils.format(parameters.activationCost!!),
                        )
                    binding!!.tvNotice.visibility = View.VISIBLE
                }
                binding!!.tvConfirm.text =
                    secondStore.getText(R.string.bottom_sheet_confirm_text)
                binding!!.tvCancel.text =
                    secondStore.getText(R.string.bottom_sheet_cancel_text)
            }
            // Cancel changes no text, so the layout's own strings stay.
            ActivationAction.Cancel -> {}
        }
        // Both buttons are shown for every action, Cancel included.
        binding!!.cvPositive.visibility = View.VISIBLE
        binding!!.cvNegative.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Public key under which the listeners store the Yes or No choice in thirdStore; callers
         * read the result under the same key.
         */
        const val KEY_DIALOG_RESULT =
            "ActionWithOptionBottomSheet.key_dialog_result"

        private const val KEY_ARGS_PARAMETERS =
            "ActionWithOptionBottomSheet.args_parameters"
    }
}
