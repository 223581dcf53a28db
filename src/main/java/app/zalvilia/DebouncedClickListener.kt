package app.zalvilia

import android.view.View

/**
 * Listener that debounces clicks to avoid double navigation back.
 */
class DebouncedClickListener(
    private val fragment: ZalviLiaInfoFragment,
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        // Clicks within 750 ms of the last accepted click are dropped. The first click always
        // passes because lastClickTime starts at 0.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            fragment.router.goBack()
        }
    }
}
