/*
 * Screen of payment choices: it formats the nextPayment argument into a label and gives each card
 * its own debounced listener. Amount cards call back into submitAmount, while the voucher card
 * opens the voucher screen directly.
 */
package app.payment

import android.os.Bundle
import android.view.View
import app.loading.InjectedFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.PagePaymentSuggestionsBinding
import app.utils.FormatUtils
import app.extensions.extra

class PaymentSuggestionsFragment : InjectedFragment(R.layout.page_payment_suggestions) {

    /**
     * Held only while the view exists, and cleared in onDestroyView so that the destroyed view is
     * not kept.
     */
    private var binding: PagePaymentSuggestionsBinding? = null

    val nextPayment by extra<Double>(
        "PaymentSuggestionsFragment.args_next_payment"
    )

    /**
     * Shared entry point for every amount listener: it builds the payment screen for the amount
     * through biometricStore and hands it to sessionStore.open.
     */
    fun submitAmount(amount: Int) {
        sessionStore.open(biometricStore.paymentScreen(amount))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PagePaymentSuggestionsBinding.bind(view)
        this.binding = binding

        binding.apply {
            val nextPaymentString = FormatUtils.formatAmount(nextPayment)
            tvNextPayment.text = getString(R.string.payment_suggestions_next_payment_format_text, nextPaymentString)

            // Each card gets a new listener instance, so the 750 ms debounce applies per card, and
            // two different cards tapped quickly both fire.
            cvNextPayment.setOnClickListener(NextPaymentClickListener(this@PaymentSuggestionsFragment))
            cvOtherAmount.setOnClickListener(OtherAmountClickListener(this@PaymentSuggestionsFragment))
            cvUseVaucher.setOnClickListener(UseVoucherClickListener(this@PaymentSuggestionsFragment))
            cv20.setOnClickListener(Amount20ClickListener(this@PaymentSuggestionsFragment))
            cv10.setOnClickListener(Amount10ClickListener(this@PaymentSuggestionsFragment))
            cv15.setOnClickListener(Amount15ClickListener(this@PaymentSuggestionsFragment))
            cv30.setOnClickListener(Amount30ClickListener(this@PaymentSuggestionsFragment))
            cv50.setOnClickListener(Amount50ClickListener(this@PaymentSuggestionsFragment))
            cv100.setOnClickListener(Amount100ClickListener(this@PaymentSuggestionsFragment))
            cv70.setOnClickListener(Amount70ClickListener(this@PaymentSuggestionsFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Amount submitted by the other-amount card.
         */
        const val DEFAULT_AMOUNT = 0
    }

}
