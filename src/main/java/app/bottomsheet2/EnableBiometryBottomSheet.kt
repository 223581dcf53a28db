/*
 * Bottom sheet that offers to turn on biometry. It reuses the same layout binding as the password
 * sheet but gives its own labels to both buttons. It cannot be cancelled, so the user leaves
 * through the positive or negative button. Each button's listener sends Yes or No through
 * resultDispatcher and then closes the sheet.
 */
package app.bottomsheet2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ViewHelpers
import app.loading.BaseBottomSheet
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.LoginBottomSheetBinding

class EnableBiometryBottomSheet: BaseBottomSheet() {

    companion object {
        const val KEY_DIALOG_RESULT = "EnableBiometryBottomSheetFragment.key_dialog_result"
        const val DEFAULT_FLAGS = 0
    }

    lateinit var binding: LoginBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = LoginBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cvPositive.setOnClickListener(EnableBiometryYesListener(this))
        binding.cvNegative.setOnClickListener(EnableBiometryNoListener(this))

        // Turns off closing by back press or by tapping outside. Without this, the sheet could
        // close without either listener running.
        isCancelable = false

        binding.apply {
            tvTitle.text = requireContext().getString(R.string.bottom_sheet_enable_biometry_text)
            ViewHelpers.hide(tvNotice)

            // Buttons
            cvPositive.visibility = View.VISIBLE
            // Overrides the positive button label that the shared layout provides. The password
            // sheet keeps the layout's default labels instead.
            tvPositive.text = requireContext().getString(R.string.security_entry_create_passcode_text)
            cvNegative.visibility = View.VISIBLE
            tvNegative.text = requireContext().getString(R.string.bottom_sheet_cancel_text)
        }
    }
}
