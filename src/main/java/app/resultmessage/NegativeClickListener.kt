/*
 * Forwards a throttled click on the dialog's negative button to negativeListener from its
 * parameters. Nothing happens when that listener is null, and this class does not dismiss the
 * dialog itself.
 */
package app.resultmessage

import android.view.View

class NegativeClickListener(val dialog: ResultMessageDialog) : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(view: View) {
        // Ignore clicks that follow the previous one within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            dialog.apply {
                args.negativeListener?.onResult(this)
            }
        }
    }

}
