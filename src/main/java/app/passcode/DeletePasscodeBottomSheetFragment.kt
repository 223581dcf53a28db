/*
 * Asks the user to confirm deleting the passcode, using the shared login sheet layout.
 * onCreateView must run first, because onViewCreated reads binding, which throws while _binding is
 * null. The two listeners report Yes or No under KEY_DIALOG_RESULT and then dismiss the sheet.
 */
package app.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import app.loading.BaseBottomSheet
import com.selralin.cylatix.R

internal class DeletePasscodeBottomSheetFragment : BaseBottomSheet() {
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
        binding.cvPositive.setOnClickListener(DeletePasscodePositiveListener(this))
        binding.cvNegative.setOnClickListener(DeletePasscodeNegativeListener(this))

        binding.tvTitle.text = resources
            .getString(R.string.pin_code_delete_passcode_text)
        binding.cvPositive.visibility = View.VISIBLE
        binding.cvNegative.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The listeners write the choice under this key, so readers of the result must use this
         * exact string.
         */
        const val KEY_DIALOG_RESULT = "DeletePasscodeBottomSheetFragment.KEY_DIALOG_RESULT"
    }
}
