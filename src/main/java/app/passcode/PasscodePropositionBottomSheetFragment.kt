/*
 * Reuses the login bottom sheet layout as the passcode offer. It sets the passcode title, shows
 * both buttons and wires each to its listener. Because the sheet cannot be cancelled, back or an
 * outside tap does not dismiss it, so the user has to choose.
 */
package app.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.loading.BaseBottomSheet
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.LoginBottomSheetBinding

/**
 * Offers a passcode after the password is set: Yes or No goes to the listener registered under
 * "PasscodePropositionBottomSheetFragment.key_dialog_result".
 */
internal class PasscodePropositionBottomSheetFragment : BaseBottomSheet() {
    private var _binding: LoginBottomSheetBinding? = null
    /**
     * Throws if it is read before onCreateView has set the binding.
     */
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
        binding.cvPositive.setOnClickListener(PasscodePropositionPositiveListener(this))
        binding.cvNegative.setOnClickListener(PasscodePropositionNegativeListener(this))

        binding.tvTitle.text = resources.getString(R.string.bottom_sheet_log_in_by_passcode_text)
        binding.cvPositive.visibility = View.VISIBLE
        binding.cvNegative.visibility = View.VISIBLE
        isCancelable = false
    }
}
