/*
 * Handles the sheet's confirm tap by storing Yes under KEY_DIALOG_RESULT and dismissing the sheet.
 * Taps within 750 ms of the last accepted tap are ignored.
 */
package offer.activation

import android.view.View
import app.bottomsheet.BottomSheetResult

class ConfirmClickListener(
    private val fragment: ActivateOfferBottomSheetFragment
) : View.OnClickListener {

    /**
     * Starting at zero lets the first tap pass the 750 ms check.
     */
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        // Ignore repeated taps within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            fragment.thirdStore.setResult(
                ActivateOfferBottomSheetFragment.KEY_DIALOG_RESULT,
                BottomSheetResult.BottomSheetChoice.Yes
            )
            fragment.dismissSheet()
        }
    }
}
