/*
 * Shows a bottom sheet that offers a paid option with confirm and cancel buttons, filled from
 * IxveLorParameters stored in the fragment arguments. When the view is created, the background is
 * chosen from isRunningOut and the title and notice text from activationCost. The click listeners
 * write a yes or no choice into thirdStore under RESULT_KEY and then dismiss the sheet.
 */
package ixvelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import app.ui.sheet.negativeButtonText
import app.ui.sheet.positiveButtonText
import format.formatPrice
import app.loading.BaseBottomSheet

class IxveLorBottomSheet constructor() : BaseBottomSheet() {
    /**
     * Set in onCreateView; onViewCreated dereferences it with !!, which relies on onCreateView
     * having run first.
     */
    private var binding: LoginBottomSheetBinding? = null

    /**
     * Resolved on first use. This throws IllegalArgumentException when the arguments hold no
     * IxveLorParameters under PARAMETERS_KEY, or when there are no arguments.
     */
    private val parameters: IxveLorParameters by lazy {
        // With no arguments this is null, which also fails the type check below, so both cases
        // throw the same exception.
        val value = arguments?.get(PARAMETERS_KEY)
        if (value !is IxveLorParameters) {
            throw IllegalArgumentException("Extra with key \"$PARAMETERS_KEY\" from type " +
                    "${IxveLorParameters::class.java.canonicalName} was not found")
        }
        value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = LoginBottomSheetBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first read of parameters in this block resolves the lazy value, so missing arguments
        // fail here, when the view is created.
        binding!!
                .run {
                    cvPositive.setOnClickListener(PositiveClickListener(this@IxveLorBottomSheet))
                    cvNegative.setOnClickListener(NegativeClickListener(this@IxveLorBottomSheet))

                    // set appropriate drawable
                    if (parameters.isRunningOut) {
                        dialog?.window?.setBackgroundDrawable(firstStore.getDrawable(R.drawable.bg_bottomsheet_gradient_orange))
                    } else {
                        dialog?.window?.setBackgroundDrawable(firstStore.getDrawable(R.drawable.bg_bottomsheet_gradient_midnight_blue))
                    }

                    // Only an exact 0.0 counts as free, so an activation cost of 0.01 takes the
                    // fee branch.
                    if (parameters.activationCost == 0.0) {
                        tvTitle.text = requireContext().getString(R.string.bottom_sheet_activate_extra_without_fee_title_text,
                                parameters.monthlyPrice.formatPrice(), parameters.extraData)
                    } else {
                        // Only this branch sets tvNotice visible; in the free branch it keeps its
                        // layout-defined visibility.
                        tvNotice.visibility = View.VISIBLE

                        // The title shows the combined amount, so a monthly price of 10.0 with an
                        // activation cost of 5.0 shows 15.0; the notice below shows the two parts
                        // separately.
                        tvTitle.text = requireContext().getString(R.string.bottom_sheet_activate_option_with_fee_title_text,
                                (parameters.monthlyPrice + parameters.activationCost).formatPrice())

                        tvNotice.text = requireContext().getString(R.string.bottom_sheet_activate_extra_with_fee_subtext_text,
                                parameters.monthlyPrice.formatPrice(),
                                parameters.activationCost.formatPrice())
                    }

                    // Both buttons are shown and labeled the same way whichever branch ran above.
                    cvPositive.isVisible = true
                    cvNegative.isVisible = true
                    positiveButtonText.text = secondStore.getString(R.string.bottom_sheet_confirm_text)
                    negativeButtonText.text = secondStore.getString(R.string.bottom_sheet_cancel_text)
                }
    }

    companion object {
        const val REQUEST_CODE = 0

        /**
         * PositiveClickListener and NegativeClickListener store the choice in thirdStore under
         * this key.
         */
        const val RESULT_KEY = "IxveLorBottomSheet.key_dialog_result"

        /**
         * Private, so only this class can name the key that the lazy parameters lookup reads.
         */
        private const val PARAMETERS_KEY = "IxveLorBottomSheet.args_parameters"
    }
}
