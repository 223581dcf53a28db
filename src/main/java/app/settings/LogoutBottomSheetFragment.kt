/*
 * Shows the logout confirmation bottom sheet and wires its two buttons to listeners that store a
 * Yes or No choice and dismiss the sheet.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import app.loading.BaseBottomSheet
import com.selralin.cylatix.R

class LogoutBottomSheetFragment : BaseBottomSheet() {

    private var _binding: LoginBottomSheetBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginBottomSheetBinding.inflate(
            inflater,
            container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.cvPositive) {
            // Each listener holds this fragment so it can reach resultRouter and dismiss().
            setOnClickListener(LogoutConfirmClickListener(this@LogoutBottomSheetFragment))
        }
        with(binding.cvNegative) {
            setOnClickListener(LogoutCancelClickListener(this@LogoutBottomSheetFragment))
        }

        with(binding) {
            // Title text and the visibility of both buttons are set in code, so the sheet shows
            // both choices whatever the layout's defaults.
            tvTitle.text = resources.getString(R.string.bottom_sheet_log_out_text)

            cvPositive.visibility = View.VISIBLE
            cvNegative.visibility = View.VISIBLE
        }
    }

    /**
     * Non-null view of _binding; the !! throws if this is read before onCreateView has inflated
     * the layout.
     */
    private val binding: LoginBottomSheetBinding
        get() = _binding!!

    companion object {
        /**
         * Key under which both button listeners store the choice; whoever reads the result must
         * use the same key.
         */
        const val KEY_DIALOG_RESULT = "LogoutBottomSheetFragment.key_dialog_result"
    }

}
