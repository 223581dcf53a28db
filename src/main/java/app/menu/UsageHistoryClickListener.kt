/*
 * On a debounced tap, sets the shared usage history filter to the last week and all categories,
 * then navigates to usageHistoryRoute.
 */
package app.menu

import android.view.View
import app.login.state.UsageCategory
import java.time.LocalDate
import ui.usagehistory.temporary.UsageHistoryTemporaryViewModel as HistoryViewModel

class UsageHistoryClickListener(val menuFragment: MenuFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            // Set before navigating, so the destination sees these values. If today is the 10th,
            // the range is the 4th through the 10th, seven days.
            menuFragment.historyViewModel.historyParameters.value = HistoryViewModel.HistoryParameters(
                LocalDate.now().minusDays(6),
                LocalDate.now(),
                UsageCategory.All,
            )

            menuFragment.sessionStore.navigate(menuFragment.biometricStore.usageHistoryRoute)
        }
    }

}
