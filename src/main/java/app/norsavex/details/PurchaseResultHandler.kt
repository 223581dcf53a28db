/*
 * Receives the purchase bottom sheet's choice and, on Yes, asks the view model to activate the
 * option whose id this handler was built with.
 */
package app.norsavex.details

import app.bottomsheet.BottomSheetResult
import app.bottomsheet.BottomSheetResult.BottomSheetChoice.Ok as CANCEL_PRESSED
import app.bottomsheet.BottomSheetResult.BottomSheetChoice.Yes as OK_PRESSED
import app.bottomsheet.BottomSheetResult.BottomSheetChoice.No as OUTSIDE_PRESSED
import app.factory.FragmentFactory

class PurchaseResultHandler(
    private val fragment: UnitsOfferDetailsFragment,
    private val optionId: Int
) : (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit {

    override fun invoke(fragmentFactory: FragmentFactory, bottomSheetChoice: BottomSheetResult.BottomSheetChoice) {

        when (bottomSheetChoice) {
            OK_PRESSED -> fragment.viewModel.activateOption(optionId)
            // Receiving the Ok choice, imported under this alias, throws IllegalStateException.
            CANCEL_PRESSED -> throw IllegalStateException()
            // Dismissing with No leaves all state unchanged.
            OUTSIDE_PRESSED -> {
            }
        }
    }
}
