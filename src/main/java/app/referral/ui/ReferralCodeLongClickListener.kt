package app.referral.ui

import android.view.View

/** A long press on a code hands the code on (it is copied). */
class ReferralCodeLongClickListener(
    private val callback: (CharSequence) -> Unit,
    private val item: ReferralViewHolder.Item,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        callback(item.codeName)
        return true
    }
}
