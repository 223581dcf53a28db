/*
 * Navigates to the zalviLia direction on click, debounced to 750 ms.
 */
package app.syneto

import android.view.View

class NavigateClickListener(val owner: EnterMsisdnFragment) : View.OnClickListener {
    var lastClickTime = 0L

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        // Starts from 0, so the first click passes; a click 500 ms after an accepted one is
        // dropped.
        if (elapsedTime > 750) {
            lastClickTime = currentClickTime
            owner.sessionStore.navigate(owner.biometricStore.zalviLiaDirection())
        }
    }
}
