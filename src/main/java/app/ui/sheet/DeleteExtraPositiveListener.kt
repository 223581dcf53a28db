/*
 * Confirm-button listener for the delete-extra sheet: a click more than 750 ms after the last
 * accepted one stores Yes and dismisses.
 */
package app.ui.sheet

import android.view.View
import app.bottomsheet.BottomSheetResult

internal class DeleteExtraPositiveListener(
    private val sheet: DeleteExtraPropositionBottomSheet,
) : View.OnClickListener {
    /**
     * Separate from the negative listener's timer, so each button is throttled on its own.
     */
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        if (elapsedTime > 750L) {
            lastClickTime = System.currentTimeMillis()

            sheet.thirdStore[DeleteExtraPropositionBottomSheet.KEY_DIALOG_RESULT] =
                BottomSheetResult.BottomSheetChoice.Yes
            sheet.dismiss()
        }
    }
}
