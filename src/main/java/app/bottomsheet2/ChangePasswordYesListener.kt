/*
 * Handles the change-password positive button by sending Yes once and closing the sheet.
 */
package app.bottomsheet2

import android.view.View
import app.bottomsheet.BottomSheetResult

class ChangePasswordYesListener(
    val fragment: ChangePasswordBottomSheet
) : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(v: View) {
        // The 750 ms window blocks a double tap: if the first tap is accepted at T, a tap at T+300
        // is ignored, so Yes is sent only once.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            fragment.resultDispatcher.deliverResult(
                key = ChangePasswordBottomSheet.KEY_DIALOG_RESULT,
                data = BottomSheetResult.BottomSheetChoice.Yes
            )
            fragment.dismiss()
        }
    }
}
