/*
 * Starts the referral code request on the view model's coroutine scope when clicked. Repeat clicks
 * within 750 ms of the last accepted one are dropped.
 */
package referfriend

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class GenerateCodeClickListener(
    private val fragment: ReferFriendFragment
) : View.OnClickListener {

    private companion object {
        private const val DEBOUNCE_PERIOD_MS = 750L
    }

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > DEBOUNCE_PERIOD_MS) {
            lastClickTime = System.currentTimeMillis()
            // Launching on viewModelScope rather than a view scope lets the request keep running
            // across view recreation, and it is cancelled when the view model is cleared.
            fragment.viewModel.viewModelScope.launch {
                generateNewCode(fragment.viewModel)
            }
        }
    }
}
