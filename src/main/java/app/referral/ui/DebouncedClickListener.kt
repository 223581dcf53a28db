package app.referral.ui

import android.view.View

// Ignores clicks that come within 750 ms of the last accepted one.
class DebouncedClickListener(private val callback: (CharSequence) -> Unit, private val item: ReferralViewHolder.Item):
    View.OnClickListener {
    /**
     * Starts at zero, so the first click always passes.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val current = System.currentTimeMillis()
        // Rejected clicks never move the timer; a click exactly 750 ms later is still ignored.
        if (current - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            callback(item.codeName)
        }
    }
}
