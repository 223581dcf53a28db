package app.norsavex.details

import androidx.activity.q_2
import androidx.biometric.f0_2
import app.bottomsheet.BottomSheetResult
import app.bottomsheet.BottomSheetResult.BottomSheetChoice.CANCEL_PRESSED
import app.bottomsheet.BottomSheetResult.BottomSheetChoice.OK_PRESSED
import app.bottomsheet.BottomSheetResult.BottomSheetChoice.OUTSIDE_PRESSED
import app.factory.FragmentFactory

/**
 * Receives the purchase sheet's outcome for one option id.
 */
class PurchaseResultHandler(
    private val fragment: UnitsOfferDetailsFragment,
    private val optionId: Int
) : (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit {

    override fun invoke(fragmentFactory: FragmentFactory, bottomSheetChoice: BottomSheetResult.BottomSheetChoice) {

        when (bottomSheetChoice) {
            // Only OK starts activation of optionId, on the view model's scope.
            OK_PRESSED -> f0_2.o(q_2.s(fragment.viewModel), null, 0, ActivateOptionSuspend(fragment.viewModel,
                optionId
            ), 3)
            CANCEL_PRESSED -> throw IllegalStateException()
            // Tapping outside dismisses the sheet with no action.
            OUTSIDE_PRESSED -> {
            }
        }
    }
}
