/*
 * Bottom sheet that shows a chosen number and asks the user to confirm it. The number is read from
 * the "msisdn_key" argument and formatted through a MaskFormatter before display. Each button
 * dismisses the sheet and sends Yes or No under "free_msisdn_number_result_key" through
 * thirdStore.
 */
package app.telrorex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.BottomSheetResult
import app.util.MaskFormatter
import app.util.unmask
import app.loading.BaseBottomSheet
import com.selralin.cylatix.databinding.FragmentTelroRexConfirmBinding

class TelroRexConfirmFragment : BaseBottomSheet() {

    private val binding: FragmentTelroRexConfirmBinding
        get() = _binding!!

    /**
     * This is set in onCreateView, and the binding getter throws if it is read before then.
     */
    private var _binding: FragmentTelroRexConfirmBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentTelroRexConfirmBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument must be present, because a missing key throws at the !!.
        val msisdn = requireArguments().getString("msisdn_key")!!
        val maskFormatter = MaskFormatter.create("+39 __________".unmask())
        maskFormatter.insertValue(msisdn)
        binding.phoneNumberTextView.text = maskFormatter.toString()

        binding.tvPositive.singleOnClick {
            dismiss()
            thirdStore.sendResult("free_msisdn_number_result_key", BottomSheetResult.BottomSheetChoice.Yes)
        }

        binding.tvNegative.singleOnClick {
            dismiss()
            thirdStore.sendResult("free_msisdn_number_result_key", BottomSheetResult.BottomSheetChoice.No)
        }
    }
}
