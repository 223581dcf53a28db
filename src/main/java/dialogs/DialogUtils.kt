package dialogs

import androidx.annotation.StringRes
import app.resultmessage.ResultMessageDialog

/** The result dialog under the name the voucher screen uses. */
object DialogUtils {
    fun createDialog(type: Int, @StringRes message: Int) = ResultMessageDialog.Builder(type, message)
}
