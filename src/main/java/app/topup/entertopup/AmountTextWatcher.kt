/*
 * Reacts to each edit of etAmount by parsing the field's current text. Inside AMOUNT_RANGE it
 * enables the continue button and colours it blue; otherwise it disables the button and colours it
 * grey. Any amount over 100 replaces the text with the maximum-amount string.
 */
package app.topup.entertopup

import com.selralin.cylatix.R

/** Переключает состояние кнопки и ограничивает сумму значением 100 */
class AmountTextWatcher(
    private val vm: EnterTopUpAmountFragment
) : android.text.TextWatcher {
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        val amount = vm.parseAmount(vm.binding.etAmount.text.toString())
        if (amount in EnterTopUpAmountFragment.AMOUNT_RANGE) {
            vm.binding.continueButton.background = vm.cacheLazy.value.resolveDrawable(R.drawable.bg_rounded_card_blue_22)
            vm.binding.continueButton.isEnabled = true
        } else {
            vm.binding.continueButton.background = vm.cacheLazy.value.resolveDrawable(R.drawable.bg_rounded_card_grayish3_22)
            vm.binding.continueButton.isEnabled = false
        }
        if (amount > 100) {
            vm.binding.etAmount.setText(vm.stringResolver.resolve(R.string.enter_top_up_amount_max_amount_euro_text))
            // Places the cursor one character before the end, for example at 4 for a
            // five-character string.
            vm.binding.etAmount.setSelection(vm.binding.etAmount.length() - 1)
        }
    }

    /**
     * Only onTextChanged does any work; the other two callbacks are empty.
     */
    override fun afterTextChanged(s: android.text.Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
