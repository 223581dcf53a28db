/*
 * Debounces taps on an extra's tile: a tap counts only if more than DEBOUNCE_THRESHOLD ms have
 * passed since the last counted one, then reports OptionType.Extra with the item's id.
 * lastClickTime starts at 0, so the first tap passes.
 */
package app.flags

import android.view.View
import app.login.state.OptionType

// Clicks closer together than this many milliseconds are ignored
internal const val DEBOUNCE_THRESHOLD = 750L

class ExtraClickListener(
    private val onClick: (type: OptionType, itemId: Int) -> Unit,
    private val item: ExtraViewHolder.Item
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > DEBOUNCE_THRESHOLD) {
            lastClickTime = System.currentTimeMillis()
            onClick.invoke(OptionType.Extra, item.id)
        }
    }

}
