/*
 * Shows a bottom sheet asking the user to confirm a chosen msisdn at a given price, both read from
 * the fragment arguments. onCreateView inflates the binding, then onViewCreated fills the subtitle
 * and the masked number and wires the two buttons. Each button dismisses the sheet and puts a Yes
 * or No choice under the same result key, so the receiver tells the answers apart only by the
 * choice value.
 */
package altazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.BottomSheetResult
import com.selralin.cylatix.databinding.AltaZoConfirmationBinding
import app.loading.BaseBottomSheet
import app.util.MaskFormatter
import app.util.formatMask
import com.selralin.cylatix.R

class AltaZoConfirmationFragment : BaseBottomSheet() {

    /**
     * Evaluated on first access only. It throws IllegalArgumentException if the argument is absent
     * or not a String, so a missing extra fails when onViewCreated first reads it, not when the
     * fragment is created.
     */
    private val msisdnLazy = lazy {
        val value = arguments?.get("msisdn_key")
        if (value !is String) {
            throw IllegalArgumentException(
                "Extra with key \"msisdn_key\" from type ${String::class.java.canonicalName} was not found"
            )
        }
        value
    }
    private val priceLazy = lazy {
        val value = arguments?.get("price_key")
        if (value !is String) {
            throw IllegalArgumentException(
                "Extra with key \"price_key\" from type ${String::class.java.canonicalName} was not found"
            )
        }
        value
    }

    /**
     * Set in onCreateView; every later access uses !!, so it must not be read before the view is
     * inflated.
     */
    private var binding: AltaZoConfirmationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AltaZoConfirmationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.tvSubtitle.text = textResolver.getFormattedText(
            R.string.paid_msisdn_select_confirmation_subtitle,
            priceLazy.value
        )
        // The raw msisdn is assigned to the mask, and toString gives the formatted text shown in
        // tvMsisdn.
        val mask = MaskFormatter.create(formatMask("+39 __________"))
        mask.value = msisdnLazy.value
        binding!!.tvMsisdn.text = mask.toString()
        // Each listener object keeps its own lastClickTime, so the two buttons are throttled
        // independently of each other.
        binding!!.tvPositive.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L

            override fun onClick(view: View) {
                // Ignores clicks that come within 750 ms of the last accepted one
                if (System.currentTimeMillis() - lastClickTime > 750L) {
                    lastClickTime = System.currentTimeMillis()
                    dismiss()
                    resultHandler.putResult("paid_msisdn_number_result_key", BottomSheetResult.BottomSheetChoice.Yes)
                }
            }
        })
        binding!!.tvNegative.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0L

            override fun onClick(view: View) {
                if (System.currentTimeMillis() - lastClickTime > 750L) {
                    lastClickTime = System.currentTimeMillis()
                    dismiss()
                    resultHandler.putResult("paid_msisdn_number_result_key", BottomSheetResult.BottomSheetChoice.No)
                }
            }
        })
    }
}
