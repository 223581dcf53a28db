package app.dialog

import androidx.annotation.StringRes
import app.resultmessage.ResultMessageDialog

/** A result dialog builder of the given background type and message. */
fun createResultMessageDialog(type: Int, @StringRes customMessageId: Int) =
    ResultMessageDialog.Builder(type, customMessageId)
