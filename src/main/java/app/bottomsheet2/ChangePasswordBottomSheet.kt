/*
 * Bottom sheet that asks the user to confirm a password change. The title text is set, the notice
 * is hidden, and the positive and negative buttons are shown. Each button gets its own listener,
 * which sends a Yes or No choice through resultDispatcher and then closes the sheet.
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

class ChangePasswordBottomSheet: BaseBottomSheet() {

    companion object {
        /**
         * Result key under which both listeners send their choice; a caller must register its
         * ResultListener under this same string.
         */
        const val KEY_DIALOG_RESULT = "ChangePasswordBottomSheetFragment.key_dialog_result"
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Set in onCreateView, which Android runs before onViewCreated, so onViewCreated can read it
     * without an uninitialized-property error.
     */
    lateinit var binding: LoginBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each listener keeps a reference to this fragment so it can reach resultDispatcher and
        // dismiss the sheet.
        binding.cvPositive.setOnClickListener(ChangePasswordYesListener(this))
        binding.cvNegative.setOnClickListener(ChangePasswordNoListener(this))

        binding.apply {
            tvTitle.text = requireContext().getString(R.string.bottom_sheet_change_password_text)
            ViewHelpers.hide(tvNotice)

            // Buttons
            cvPositive.visibility = View.VISIBLE
            cvNegative.visibility = View.VISIBLE
        }
    }

}
