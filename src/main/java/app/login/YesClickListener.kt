/*
 * Handles the positive button of the login sheet. It stores a Yes result for the current flag,
 * then dismisses, with a click throttle separate from the negative listener's.
 */
package app.login

import android.view.View
import app.bottomsheet.BottomSheetResult
import app.bottomsheet.BottomSheetResult.BottomSheetChoice

class YesClickListener(val fragment: LoginBottomSheetFragment) : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(view: View) {
        // Ignore clicks that follow the previous one within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()

            fragment.apply {
                thirdStore[LoginBottomSheetFragment.KEY_DIALOG_RESULT] =
                    BottomSheetResult(state, BottomSheetChoice.Yes)

                dismiss()
            }
        }
    }
}
