/*
 * Receives the confirmation sheet's choice for one msisdn. Only Yes calls createMsisdnPaymentForm
 * with the fragment's order and price; any other choice does nothing.
 */
package altazo

import app.bottomsheet.BottomSheetResult

class ConfirmOrderHandler(
    private val fragment: AltaZoSelectFragment,
    private val msisdn: String,
) : (BottomSheetResult.BottomSheetChoice) -> Unit {
    override fun invoke(choice: BottomSheetResult.BottomSheetChoice) {
        if (choice == BottomSheetResult.BottomSheetChoice.Yes) {
            fragment.viewModel.createMsisdnPaymentForm(
                fragment.parameters.order, fragment.parameters.price, msisdn
            )
        }
    }
}
