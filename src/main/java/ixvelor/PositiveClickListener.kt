/*
 * Handles the confirm button: it records the Yes choice and closes the sheet, ignoring clicks
 * within 750 ms of the last accepted one.
 */
package ixvelor

import android.view.View
import app.bottomsheet.BottomSheetResult

class PositiveClickListener constructor(private val fragment: IxveLorBottomSheet) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()

        if (currentTime - lastClickTime > 750L) {
            lastClickTime = currentTime
            // Storing the choice before dismiss means it is already present when the sheet closes.
            fragment.thirdStore[IxveLorBottomSheet.RESULT_KEY] = BottomSheetResult.BottomSheetChoice.Yes
            fragment.dismiss()
        }
    }
}
