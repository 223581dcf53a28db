/*
 * Handles the delete-account positive button by sending Yes once and closing the sheet.
 */
package app.bottomsheet2

import android.view.View
import app.bottomsheet.BottomSheetResult

class DeleteAccountYesListener(
    val fragment: DeleteAccountBottomSheet
) : View.OnClickListener {
    var lastClickTime = 0L
    override fun onClick(v: View) {
        // Guards against a double tap: only a tap more than 750 ms after the last accepted tap
        // sends Yes.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            fragment.resultDispatcher.deliverResult(
                key = DeleteAccountBottomSheet.KEY_DIALOG_RESULT,
                data = BottomSheetResult.BottomSheetChoice.Yes
            )
            fragment.dismiss()
        }
    }
}
