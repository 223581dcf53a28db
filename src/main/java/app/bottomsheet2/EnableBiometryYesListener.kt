/*
 * Handles the biometry positive button by sending Yes once and closing the sheet.
 */
package app.bottomsheet2

import android.view.View
import app.bottomsheet.BottomSheetResult

class EnableBiometryYesListener(
    val fragment: EnableBiometryBottomSheet
) : View.OnClickListener {
    var lastClickTime = 0L
    override fun onClick(v: View) {
        // A press passes only when more than 750 ms have passed since the last accepted press. The
        // first press passes because lastClickTime starts at 0.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            fragment.resultDispatcher.deliverResult(
                key = EnableBiometryBottomSheet.KEY_DIALOG_RESULT,
                data = BottomSheetResult.BottomSheetChoice.Yes
            )
            fragment.dismiss()
        }
    }
}
