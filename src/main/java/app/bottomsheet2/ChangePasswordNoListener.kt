/*
 * Handles the change-password negative button by sending No once and closing the sheet.
 */
package app.bottomsheet2

import android.view.View
import app.bottomsheet.BottomSheetResult

class ChangePasswordNoListener(
    val fragment: ChangePasswordBottomSheet
) : View.OnClickListener {

    var lastClickTime = 0L

    override fun onClick(v: View) {
        // Presses within 750 ms of the last accepted one are ignored: a press 500 ms after one
        // accepted at time T is skipped, and a press at T+800 runs.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            fragment.resultDispatcher.deliverResult(
                key = ChangePasswordBottomSheet.KEY_DIALOG_RESULT,
                data = BottomSheetResult.BottomSheetChoice.No
            )
            fragment.dismiss()
        }
    }
}
