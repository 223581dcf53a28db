/*
 * Asks whether to use biometry, using the shared login sheet layout. onCreateView inflates the
 * binding. onViewCreated attaches BiometryPositiveListener and BiometryNegativeListener, which
 * report Yes or No under KEY_DIALOG_RESULT and dismiss the sheet, and then it sets the title and
 * shows both buttons.
 */
package app.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import app.loading.BaseBottomSheet
import com.selralin.cylatix.R

internal class BiometryPropositionBottomSheetFragment : BaseBottomSheet() {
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
        binding.cvPositive.setOnClickListener(BiometryPositiveListener(this))
        binding.cvNegative.setOnClickListener(BiometryNegativeListener(this))

        binding.tvTitle.text = resources
            .getString(R.string.pin_code_biometry_proposition_text)
        binding.cvPositive.visibility = View.VISIBLE
        binding.cvNegative.visibility = View.VISIBLE
        // With cancel turned off, the sheet closes through the button listeners, and each listener
        // reports a result before dismissing.
        isCancelable = false
    }

    companion object {
        const val KEY_DIALOG_RESULT = "BiometryPropositionBottomSheetFragment.key_dialog_result"
    }
}
