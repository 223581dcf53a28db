/*
 * Continue-button handler that, at most once per 750 ms, parses etAmount and starts a payment in
 * the view model's scope when the amount is inside AMOUNT_RANGE.
 */
package app.topup.entertopup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Кнопка «Continue» — запускает оплату, если сумма в допустимом диапазоне */
class SubmitAmountClickListener(
    private val vm: EnterTopUpAmountFragment
) : android.view.View.OnClickListener {
    private var lastClickTimestamp = 0L
    override fun onClick(v: android.view.View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTimestamp > 750L) {
            lastClickTimestamp = now
            val value = vm.parseAmount(vm.binding.etAmount.text.toString())
            if (value in EnterTopUpAmountFragment.AMOUNT_RANGE) {
                val viewModel = vm.viewModel
                viewModel.viewModelScope.launch {
                    // The amount is multiplied by 100 before commitPayment; for example, 25
                    // becomes 2500.
                    viewModel.commitPayment(value * 100)
                }
            }
        }
    }
}
