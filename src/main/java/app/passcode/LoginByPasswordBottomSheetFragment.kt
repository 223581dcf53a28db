/*
 * Shows a one-button notice about logging in by password, using the shared login sheet layout.
 * Only the negative button gets a listener. That listener reports No under KEY_DIALOG_RESULT and
 * dismisses the sheet, so No is the one result this sheet's buttons can report.
 */
package app.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import app.loading.BaseBottomSheet
import com.selralin.cylatix.R

internal class LoginByPasswordBottomSheetFragment : BaseBottomSheet() {
    private var _binding: LoginBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cvNegative.setOnClickListener(LoginByPasswordNegativeListener(this))

        isCancelable = false

        binding.tvTitle.text = resources.getString(
            R.string.bottom_sheet_login_by_password_text
        )
        // INVISIBLE hides the positive button but keeps its space in the layout. Disabling it
        // blocks clicks, and no listener is attached to it.
        binding.cvPositive.visibility = View.INVISIBLE
        binding.cvPositive.isEnabled = false
        binding.cvNegative.visibility = View.VISIBLE
        binding.tvNegative.text = resources.getString(
            R.string.bottom_sheet_ok_text
        )
    }

    companion object {
        const val KEY_DIALOG_RESULT = "LoginByPasswordBottomSheetFragment.KEY_DIALOG_RESULT"
    }
}
