/*
 * Handles the OK button of the login-by-password notice: stores No under that sheet's
 * KEY_DIALOG_RESULT through resultHandler, then dismisses the sheet.
 */
package app.passcode

import android.view.View
import app.bottomsheet.BottomSheetResult

internal class LoginByPasswordNegativeListener(private val fragment: LoginByPasswordBottomSheetFragment) :
    View.OnClickListener {
    /**
     * Starts at 0, so the first tap on OK always goes through.
     */
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignore taps that follow the previous one within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.resultHandler.setResult(
                LoginByPasswordBottomSheetFragment.KEY_DIALOG_RESULT, BottomSheetResult.BottomSheetChoice.No
            )
            fragment.dismiss()
        }
    }
}
