/*
 * Handles the biometry negative button by sending No once and closing the sheet.
 */
package app.bottomsheet2

import android.view.View
import app.bottomsheet.BottomSheetResult

class EnableBiometryNoListener(
    val fragment: EnableBiometryBottomSheet
) : View.OnClickListener {

    var lastClickTime = 0L

    override fun onClick(v: View) {
        // A second press at T+700, after one accepted at T, is skipped, because the gap must be
        // more than 750 ms.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            fragment.resultDispatcher.deliverResult(
                key = EnableBiometryBottomSheet.KEY_DIALOG_RESULT,
                data = BottomSheetResult.BottomSheetChoice.No
            )
            fragment.dismiss()
        }
    }
}
