/*
 * Shows a two-button confirmation sheet whose texts depend on the ActivationAction in its
 * parcelled LorvoBexParameters. onViewCreated first attaches the click listeners, which put a Yes
 * or No choice under RESULT_CODE and dismiss the sheet. It then picks the texts for Deactivate or
 * Restart; Cancel keeps the layout's own texts. Both buttons are made visible at the end, whatever
 * the action.
 */
package lorvobex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ViewHelpers
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import app.loading.BaseBottomSheet
import app.login.state.ActivationAction
import app.util.formatPrice
import com.selralin.cylatix.R

class LorvoBexBottomSheet : BaseBottomSheet() {

    /**
     * Read from the arguments under ARGS_PARAMETERS on first use. A missing or wrongly typed value
     * throws IllegalArgumentException when onViewCreated reaches the when.
     */
    private val parameters: LorvoBexParameters by lazy {
        val value = arguments?.get(ARGS_PARAMETERS)
        if (value !is LorvoBexParameters) {
            throw IllegalArgumentException(
                "Extra with key \"$ARGS_PARAMETERS\" from type " +
                    "${LorvoBexParameters::class.java.canonicalName} was not found"
            )
        }
        value
    }

    private var binding: LoginBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.cvPositive.setOnClickListener(PositiveClickListener(this))
        binding!!.cvNegative.setOnClickListener(NegativeClickListener(this))

        when (parameters.actionWithOptionType) {
            ActivationAction.Deactivate -> {
                binding!!.tvTitle.text = textResolver.getText(R.string.bottom_sheet_delete_offer_text)
                binding!!.tvPositive.text = textResolver.getText(R.string.bottom_sheet_keep_units_text)
                binding!!.tvNegative.text = textResolver.getText(R.string.bottom_sheet_delete_units_text)
                // Deactivate hides the notice, Restart shows it only when a fee applies, and
                // Cancel leaves it as the layout defines it.
                ViewHelpers.hide(binding!!.tvNotice)
            }
            ActivationAction.Restart -> {
                // A missing activation cost or one of exactly 0.0 gets the no-fee title. Otherwise
                // both prices must be non-null.
                if ((parameters.activationCost ?: 0.0) == 0.0) {
                    // If monthlyPrice is null, formatPrice is skipped and null is passed as the
                    // format argument.
                    val price = parameters.monthlyPrice
                    binding!!.tvTitle.text = textResolver.getFormattedText(
                        R.string.bottom_sheet_activate_offer_without_fee_title_text,
                        price?.formatPrice()
                    )
                } else {
                    // The title shows the sum of both prices; for example, monthly 10.0 plus
                    // activation 5.0 is formatted as 15.0. The notice lists the two parts
                    // separately.
                    binding!!.tvTitle.text = textResolver.getFormattedText(
                        R.string.bottom_sheet_activate_option_with_fee_title_text,
                        (parameters.monthlyPrice!! + parameters.activationCost!!).formatPrice()
                    )
                    binding!!.tvNotice.visibility = View.VISIBLE
                    binding!!.tvNotice.text = textResolver.getFormattedText(
                        R.string.bottom_sheet_restart_offer_text,
                        parameters.monthlyPrice?.formatPrice(),
                        parameters.activationCost?.formatPrice()
                    )
                }
                binding!!.tvPositive.text = textResolver.getText(R.string.bottom_sheet_confirm_text)
                binding!!.tvNegative.text = textResolver.getText(R.string.bottom_sheet_cancel_text)
            }
            ActivationAction.Cancel -> {}
        }
        binding!!.cvPositive.visibility = View.VISIBLE
        binding!!.cvNegative.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Key under which the parameters are expected in the arguments; RESULT_CODE is the key
         * that both click listeners put the choice under.
         */
        private const val ARGS_PARAMETERS = "LorvoBexBottomSheet.args_parameters"
        const val RESULT_CODE = "LorvoBexBottomSheet.key_dialog_result"
    }

}
