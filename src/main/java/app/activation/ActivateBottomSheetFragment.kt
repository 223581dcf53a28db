/*
 * Shows a confirm sheet for activating an option or a service. The sheet uses the shared login
 * sheet layout, and its price text comes from ActivateBottomSheetParameters stored in the fragment
 * arguments. onCreateView inflates the binding, then onViewCreated attaches both button listeners,
 * fills the title and notice by type and cost, and sets the button labels. Each listener stores
 * Yes or No under KEY_DIALOG_RESULT and dismisses the sheet. The arguments must hold the
 * parameters under ARGS_PARAMETERS before the view is created, because the first read throws
 * otherwise.
 */
package app.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selralin.cylatix.databinding.LoginBottomSheetBinding
import app.ui.sheet.tvCancel
import app.ui.sheet.tvConfirm
import app.utils.FormatUtils
import app.loading.BaseBottomSheet
import app.login.state.OptionType
import com.selralin.cylatix.R

internal class ActivateBottomSheetFragment : BaseBottomSheet() {
    /**
     * Set in onCreateView. binding throws a NullPointerException if it is read while this is still
     * null.
     */
    private var _binding: LoginBottomSheetBinding? = null
    private val binding get() = _binding!!

    /**
     * Reads the arguments once, on first use in onViewCreated. A null arguments bundle, a missing
     * key or a value of another type all throw IllegalArgumentException, and the message names the
     * key and the expected class.
     */
    private val parametersLazy = lazy {
        val value = arguments?.get(ARGS_PARAMETERS)
        if (value !is ActivateBottomSheetParameters) {
            throw IllegalArgumentException(
                "Extra with key \"$ARGS_PARAMETERS\" from type " +
                    "${ActivateBottomSheetParameters::class.java.canonicalName} was not found"
            )
        }
        value
    }
    private val parameters: ActivateBottomSheetParameters
        get() = parametersLazy.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cvPositive.setOnClickListener(ActivatePositiveListener(this))
        binding.cvNegative.setOnClickListener(ActivateNegativeListener(this))

        // Any type other than the two handled here leaves the title and notice as inflated.
        when (parameters.type) {
            // A missing cost or a cost of exactly 0.0 uses the no-fee text. Any other cost shows
            // the total in the title and a breakdown in the notice.
            OptionType.OPTION_TYPE -> if ((parameters.activationCost ?: 0.0) == 0.0) {
                // Only this no-fee title takes extraData, as a second format argument.
                binding.tvTitle.text = resources
                    .getString(
                        R.string.bottom_sheet_activate_extra_without_fee_title_text,
                        FormatUtils.formatPrice(parameters.monthlyPrice),
                        parameters.extraData
                    )
            } else {
                binding.tvNotice.visibility = View.VISIBLE
                // With monthlyPrice 10.0 and activationCost 2.5, the title gets formatPrice(12.5)
                // and the notice gets formatPrice(10.0) and formatPrice(2.5). The !! does not
                // throw here, because this branch is reached only with a non-null, non-zero cost.
                binding.tvTitle.text = resources
                    .getString(
                        R.string.bottom_sheet_activate_option_with_fee_title_text,
                        FormatUtils.formatPrice(parameters.monthlyPrice + parameters.activationCost!!)
                    )
                binding.tvNotice.text = resources
                    .getString(
                        R.string.bottom_sheet_activate_extra_with_fee_subtext_text,
                        FormatUtils.formatPrice(parameters.monthlyPrice), FormatUtils.formatPrice(
                            parameters.activationCost!!
                        )
                    )
            }

            OptionType.SERVICE_TYPE -> if ((parameters.activationCost ?: 0.0) == 0.0) {
                binding.tvTitle.text = resources
                    .getString(
                        R.string.bottom_sheet_activate_service_without_fee_title_text,
                        FormatUtils.formatPrice(parameters.monthlyPrice)
                    )
            } else {
                binding.tvNotice.visibility = View.VISIBLE
                // The service branch uses the option resource for the total title. Only the notice
                // resource differs.
                binding.tvTitle.text = resources
                    .getString(
                        R.string.bottom_sheet_activate_option_with_fee_title_text,
                        FormatUtils.formatPrice(parameters.monthlyPrice + parameters.activationCost!!)
                    )
                binding.tvNotice.text = resources
                    .getString(
                        R.string.bottom_sheet_activate_service_with_fee_subtext_text,
                        FormatUtils.formatPrice(parameters.monthlyPrice), FormatUtils.formatPrice(
                            parameters.activationCost!!
                        )
                    )
            }

            else -> {}
        }

        binding.cvPositive.visibility = View.VISIBLE
        binding.cvNegative.visibility = View.VISIBLE
        // Button labels come from secondStore lookups keyed by string resource ids, and the
        // listeners are already attached by this point.
        binding.tvConfirm.text = secondStore[R.string.bottom_sheet_confirm_text]
        binding.tvCancel.text = secondStore[R.string.bottom_sheet_cancel_text]
    }

    companion object {
        /**
         * Both listeners write the choice under this key, so a caller reading the result must use
         * the same string.
         */
        const val KEY_DIALOG_RESULT = "ActivateBottomSheetFragment.key_dialog_result"
        /**
         * Bundle key the parameters must be stored under for parametersLazy to find them.
         */
        const val ARGS_PARAMETERS = "ActivateBottomSheetFragment.args_parameters"
    }
}
