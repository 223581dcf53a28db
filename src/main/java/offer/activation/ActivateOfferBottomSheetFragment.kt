/*
 * Shows a bottom sheet that asks the user to confirm an offer activation, with the prices taken
 * from the ActivateOfferParameters stored under ARGS_PARAMETERS. The view binding exists only
 * between onCreateView and onDestroyView, and onViewCreated fills in the title, the optional
 * notice and both buttons. The two click listeners store a Yes or No under KEY_DIALOG_RESULT
 * through thirdStore and then dismiss the sheet.
 */
package offer.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.loading.BaseBottomSheet
import app.utils.FormatUtils
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.LoginBottomSheetBinding

class ActivateOfferBottomSheetFragment : BaseBottomSheet() {

    companion object {

        const val ARGS_PARAMETERS = "ActivateOfferBottomSheetFragment.args_parameters"

        const val KEY_DIALOG_RESULT = "ActivateOfferBottomSheetFragment.key_dialog_result"
    }

    private var _binding: LoginBottomSheetBinding? = null

    /**
     * Throws if it is read outside the onCreateView to onDestroyView window, because _binding is
     * null there.
     */
    private val binding get() = _binding!!

    private val parameters by extra<ActivateOfferParameters>(ARGS_PARAMETERS)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LoginBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the destroyed view hierarchy from staying in memory while
        // the fragment instance lives on.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cvPositive.setOnClickListener(ConfirmClickListener(this))
        binding.cvNegative.setOnClickListener(CancelClickListener(this))

        // Only an exact zero picks the no-fee title, and any other cost, even a negative one,
        // takes the fee branch and shows the notice.
        if (parameters.activationCost == 0.0) {
            binding.tvTitle.text = secondStore.format(
                R.string.bottom_sheet_activate_offer_without_fee_title_text, FormatUtils.formatPrice(
                    parameters.monthlyPrice
                )
            )
        } else {
            // The title shows the sum: a monthly price of 10.0 plus an activation cost of 5.0 is
            // formatted as 15.0, while the notice below lists the two parts separately.
            binding.tvTitle.text = secondStore.format(
                R.string.bottom_sheet_activate_option_with_fee_title_text, FormatUtils.formatPrice(
                    parameters.monthlyPrice + parameters.activationCost
                )
            )
            binding.tvNotice.visibility = View.VISIBLE
            binding.tvNotice.text = secondStore.format(
                R.string.bottom_sheet_activate_offer_text, FormatUtils.formatPrice(
                    parameters.monthlyPrice
                ), FormatUtils.formatPrice(
                    parameters.activationCost
                )
            )
        }

        binding.cvPositive.isVisible = true
        binding.cvNegative.isVisible = true

        binding.tvPositive.text = secondStore.string(R.string.bottom_sheet_confirm_text)
        binding.tvNegative.text = secondStore.string(R.string.bottom_sheet_cancel_text)
    }
}
