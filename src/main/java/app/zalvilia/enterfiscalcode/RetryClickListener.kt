/*
 * Limits retry taps to one per 750 ms and passes each accepted tap to the session store's retry.
 */
package app.zalvilia.enterfiscalcode

import android.view.View

class RetryClickListener(
    private val fragment: EnterFiscalCodeFragment
) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()

            fragment.sessionStore.retry()
        }
    }
}
