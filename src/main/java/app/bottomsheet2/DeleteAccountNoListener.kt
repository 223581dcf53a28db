/*
 * Handles the delete-account negative button by sending No once and closing the sheet.
 */
package app.bottomsheet2

import android.view.View
import app.bottomsheet.BottomSheetResult

class DeleteAccountNoListener(
    val fragment: DeleteAccountBottomSheet
) : View.OnClickListener {

    var lastClickTime = 0L

    override fun onClick(v: View) {
        // lastClickTime starts at 0, so the first press always passes; a later press passes only
        // when more than 750 ms have gone by.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            fragment.resultDispatcher.deliverResult(
                key = DeleteAccountBottomSheet.KEY_DIALOG_RESULT,
                data = BottomSheetResult.BottomSheetChoice.No
            )
            fragment.dismiss()
        }
    }
}
