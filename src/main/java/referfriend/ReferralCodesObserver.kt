/*
 * Observer that hands each emitted list of referral items to the fragment's referral code adapter.
 */
package referfriend

import androidx.lifecycle.Observer
import app.referral.ui.ReferralViewHolder

/** Shows the loaded codes in the list. */
internal class ReferralCodesObserver(private val fragment: ReferFriendFragment) : Observer<List<ReferralViewHolder.Item>> {
    override fun onChanged(value: List<ReferralViewHolder.Item>) {
        fragment.referralCodeAdapter.setItems(value)
    }
}
