package app.dialog

import androidx.annotation.StringRes
import app.resultmessage.ResultMessageDialog

/** The message the free-number screen shows over itself: the result dialog, on its error background. */
object MessageBottomSheet {
    fun Builder(@StringRes message: Int) = ResultMessageDialog.Builder(2, message)
}
