/*
 * Runs the stored block with the dialog as its receiver on each result.
 */
package app.resultmessage

import androidx.fragment.app.DialogFragment

class PositiveResultListener(val block: DialogFragment.() -> Unit) : DialogResultListener() {
    override fun onResult(dialog: ResultMessageDialog) = dialog.block()
}
