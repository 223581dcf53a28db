package app.dialog

import app.bottomsheet.BottomSheetResult

/** A two-button sheet's answers under the names the offer details screen reads them by. */
object TwoButtonDialog {
    object Result {
        val POSITIVE = BottomSheetResult.BottomSheetChoice.Yes
        val NEGATIVE = BottomSheetResult.BottomSheetChoice.No
        val NEUTRAL = BottomSheetResult.BottomSheetChoice.Ok
    }
}
