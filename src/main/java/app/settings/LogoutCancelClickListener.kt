/*
 * Answers No on the logout sheet: stores BottomSheetChoice.No under the sheet's result key, then
 * closes it.
 */
package app.settings

import android.view.View
import app.bottomsheet.BottomSheetResult.BottomSheetChoice

class LogoutCancelClickListener(
    private val fragment: LogoutBottomSheetFragment,
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        // Ignores repeated taps within 750 ms.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            with(fragment) {
                // Setting the result comes before dismiss(), so the choice is stored before the
                // sheet closes.
                resultRouter.setResult(
                    key = LogoutBottomSheetFragment.KEY_DIALOG_RESULT,
                    data = BottomSheetChoice.No
                )
                dismiss()
            }
        }
    }
}
