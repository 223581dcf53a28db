/*
 * Declines the passcode offer: stores No through resultHandler under a literal key string, then
 * dismisses the sheet.
 */
package app.passcode

import android.view.View
import app.bottomsheet.BottomSheetResult

internal class PasscodePropositionNegativeListener(private val fragment: PasscodePropositionBottomSheetFragment) :
    View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignore taps that follow the previous one within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            // The key is written out here, not taken from a constant, so whoever reads the result
            // must use this exact text.
            fragment.resultHandler.setResult(
                "PasscodePropositionBottomSheetFragment.key_dialog_result", BottomSheetResult.BottomSheetChoice.No
            )
            fragment.dismiss()
        }
    }
}
