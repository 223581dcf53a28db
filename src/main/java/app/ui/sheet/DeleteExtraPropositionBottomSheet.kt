/*
 * Shows a fixed confirm/cancel bottom sheet proposing to delete an extra, using the same binding
 * as ActionWithOptionBottomSheet. Its only argument, a Boolean, selects the background gradient.
 * DeleteExtraPositiveListener and DeleteExtraNegativeListener store Yes or No under
 * KEY_DIALOG_RESULT before dismissing.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.hide
import app.loading.BaseBottomSheet
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import com.selralin.cylatix.R

internal class DeleteExtraPropositionBottomSheet : BaseBottomSheet() {
    /**
     * Read by key from the arguments; true selects the orange gradient and false the midnight blue
     * one.
     */
    private val flag by viewArgs<Boolean>(KEY_ARGS_IS_BOOLEAN)
    /**
     * Set in onCreateView, which must run before the !! accesses in onViewCreated.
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
        binding!!.cvPositive.setOnClickListener(DeleteExtraPositiveListener(this))
        binding!!.cvNegative.setOnClickListener(DeleteExtraNegativeListener(this))
        if (flag) {
            dialog?.window?.setBackgroundDrawable(
                firstStore.getDrawable(R.drawable.bg_bottomsheet_gradient_orange),
            )
        } else {
            dialog?.window?.setBackgroundDrawable(
                firstStore.getDrawable(R.drawable.bg_bottomsheet_gradient_midnight_blue),
            )
        }
        binding!!.tvTitle.text =
            secondStore.getText(R.string.bottom_sheet_delete_extra_proposition_text)
        // The notice is hidden because this sheet shows only a title and two buttons.
        binding!!.tvNotice.hide()
        binding!!.tvConfirm.text =
            secondStore.getText(R.string.bottom_sheet_confirm_text)
        binding!!.tvCancel.text =
            secondStore.getText(R.string.bottom_sheet_cancel_text)
        binding!!.cvPositive.visibility = View.VISIBLE
        binding!!.cvNegative.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Public result key; the two listeners write to it, and callers read the choice from it.
         */
        const val KEY_DIALOG_RESULT =
            "DeleteExtraPropositionBottomSheet.key_dialog_result"

        private const val KEY_ARGS_IS_BOOLEAN =
            "DeleteExtraPropositionBottomSheet.args_is_boolean"
    }
}
