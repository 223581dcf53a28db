/*
 * Drops taps that come within 750 ms of the last accepted one, then sends the sessionStore to the
 * biometricStore's extrasRoute.
 */
package app.menu

import android.view.View

class ExtrasClickListener(val menuFragment: MenuFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // lastClickTime starts at 0, so the first tap always passes.
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()
            menuFragment.sessionStore.navigate(menuFragment.biometricStore.extrasRoute)
        }
    }

}
