/*
 * Bottom sheet asking the user to confirm a chosen number at a given price, both read from the
 * arguments under "msisdn_key" and "price_key". The number is shown through a mask formatter. Each
 * button stores a Yes or No choice under "choose_number_result_key" through thirdStore and then
 * dismisses the sheet.
 */
package app.zalvilia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.BottomSheetResult
import app.utils.FormatUtils
import app.util.MaskFormatter
import app.loading.BaseBottomSheet
import com.selralin.cylatix.databinding.ChooseNumberBottomSheetBinding
import com.selralin.cylatix.R

class ChooseNumberBottomSheet : BaseBottomSheet() {

    /**
     * Set in onCreateView and read with !! in onViewCreated, so those reads rely on the view
     * having been inflated first.
     */
    private var binding: ChooseNumberBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        return ChooseNumberBottomSheetBinding.inflate(inflater, container, false).let { binding ->
            this.binding = binding
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val msisdn = requireArguments().getString("msisdn_key")
        val price = requireArguments().getString("price_key")

        // The mask has a fixed +39 prefix; a null msisdn is formatted as an empty value.
        val maskFormatter = MaskFormatter.create(FormatUtils.toMask("+39 __________"))

        maskFormatter.value = msisdn.orEmpty()

        binding!!.tvTitle.text = secondStore.format(R.string.activation_sim_choose_number_subtitle, price)
        binding!!.tvChosenNumber.text = maskFormatter.toString()

        binding!!.tvNegative.setOnClickListener(object : View.OnClickListener {

            private var lastClickMillis: Long = 0L

            override fun onClick(v: View) {

                // lastClickMillis starts at 0, so the first tap always passes. Later taps need
                // more than 750 ms since the last accepted one; the other button has its own
                // separate timer.
                if (System.currentTimeMillis() - lastClickMillis > 750L) {
                    lastClickMillis = System.currentTimeMillis()

                    thirdStore.setResult("choose_number_result_key", BottomSheetResult.BottomSheetChoice.No)
                    dismiss()
                }
            }
        })

        binding!!.tvPositive.setOnClickListener(object : View.OnClickListener {

            private var lastClickMillis: Long = 0L

            override fun onClick(v: View) {

                if (System.currentTimeMillis() - lastClickMillis > 750L) {
                    lastClickMillis = System.currentTimeMillis()

                    thirdStore.setResult("choose_number_result_key", BottomSheetResult.BottomSheetChoice.Yes)
                    dismiss()
                }
            }
        })
    }
}
