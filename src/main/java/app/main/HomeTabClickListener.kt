/*
 * Switches to the home tab when it is tapped. Taps within 750 ms of the last accepted one are
 * ignored, and nothing happens if home is already shown.
 */
package app.main

import android.view.View

internal class HomeTabClickListener(

    private val mainFragment: MainFragment,

    ) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // Ignore repeated clicks within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {

            lastClickTime = System.currentTimeMillis()
            // This guard is needed because an animated showHomeTab throws unless the current tab
            // is MENU.
            if (mainFragment.selectedTab != MainFragment.Tab.HOME) {
                mainFragment.showHomeTab(true)
            }
        }
    }
}
