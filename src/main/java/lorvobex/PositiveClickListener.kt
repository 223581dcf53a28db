/*
 * Confirm-side click handler for LorvoBexBottomSheet. It puts the Yes choice under RESULT_CODE and
 * then dismisses the sheet, at most once per 750 ms.
 */
package lorvobex

import android.view.View
import app.bottomsheet.BottomSheetResult

class PositiveClickListener(
    private val sheet: LorvoBexBottomSheet,
) : View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes the time check.
     */
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignores clicks that come within 750 ms of the last accepted one
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            sheet.resultHandler.putResult(LorvoBexBottomSheet.RESULT_CODE, BottomSheetResult.BottomSheetChoice.Yes)
            sheet.dismiss()
        }
    }
}
