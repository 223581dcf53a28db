/*
 * Reports Yes for the activate sheet under its KEY_DIALOG_RESULT through resultHandler, then
 * dismisses the sheet, in that order.
 */
package app.activation

import android.view.View
import app.bottomsheet.BottomSheetResult

internal class ActivatePositiveListener(private val fragment: ActivateBottomSheetFragment) :
    View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignore taps that follow the previous one within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            // The time is read from the clock again here. If a tap is accepted at time t, a tap at
            // t+500 is dropped and a tap at t+800 is accepted.
            lastClickTime = System.currentTimeMillis()
            fragment.resultHandler.setResult(
                ActivateBottomSheetFragment.KEY_DIALOG_RESULT, BottomSheetResult.BottomSheetChoice.Yes
            )
            fragment.dismiss()
        }
    }
}
