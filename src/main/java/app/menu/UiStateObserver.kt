/*
 * Applies each MenuViewModel.UiState to the menu fragment's binding. referralStatusEnabled shows
 * or hides the refer-a-friend views, and hasMainOption picks the offers label.
 */
package app.menu

import android.view.View
import androidx.lifecycle.Observer
import com.selralin.cylatix.R

class UiStateObserver(private val menuFragment: MenuFragment) : Observer<MenuViewModel.UiState> {
    override fun onChanged(t: MenuViewModel.UiState) {
        menuFragment.binding.apply {
            // GONE rather than INVISIBLE, so the hidden views take no layout space.
            vReferAFriend.visibility = if (t.referralStatusEnabled) View.VISIBLE else View.GONE
            tvReferAFriendText.visibility = if (t.referralStatusEnabled) View.VISIBLE else View.GONE

            tvOffers.text = if (t.hasMainOption) {
                menuFragment.resourceProvider.getString(R.string.offer_details_switch_offer_text)
            } else {
                menuFragment.resourceProvider.getString(R.string.menu_offers_text)
            }
        }
    }
}
