package altazo

import android.view.View

class RetryClickListener(private val fragment: AltaZoSelectFragment) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // Ignores clicks that come within 750 ms of the last accepted one
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            // The debounce stops one burst of taps from going back more than once.
            fragment.router.goBack()
        }
    }
}
