/*
 * Writes the state's amount into etAmount as formatted euro text, then posts a cursor position one
 * character before the end of the text.
 */
package app.topup.entertopup

import androidx.lifecycle.Observer
import com.selralin.cylatix.R

class AmountTextObserver(
    private val vm: EnterTopUpAmountFragment
) : Observer<EnterTopUpAmountViewModel.UiState> {
    override fun onChanged(state: EnterTopUpAmountViewModel.UiState) {
        // 1 to 10 shows the minimum-amount text, 11 to 100 shows the number itself (50 gives 50),
        // above 100 shows the maximum-amount text, and 0 or less gives an empty value.
        vm.binding.etAmount.setText(
            when (state.amount) {
                in 1..10 -> vm.stringResolver.resolve(
                    R.string.enter_top_up_amount_euro_text,
                    vm.stringResolver.resolve(R.string.enter_top_up_amount_min_amount_euro_text)
                )
                in 11..100 -> vm.stringResolver.resolve(
                    R.string.enter_top_up_amount_euro_text,
                    "${state.amount}"
                )
                in 101..Int.MAX_VALUE -> vm.stringResolver.resolve(
                    R.string.enter_top_up_amount_euro_text,
                    vm.stringResolver.resolve(R.string.enter_top_up_amount_max_amount_text)
                )
                else -> vm.stringResolver.resolve(R.string.enter_top_up_amount_euro_text, "")
            }
        )
        // Clamped so that empty text yields 0, not -1.
        val selection = maxOf(0, vm.binding.etAmount.text.length - 1)
        vm.binding.etAmount.post(SetCursorRunnable(vm, selection))
    }

}
