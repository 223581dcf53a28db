/*
 * Back button handler that passes ActivationState.Loading under the date picker result key, then
 * calls Router.pushBack with the fragment's sessionStore.
 */
package datepicker

import android.view.View
import app.bottomsheet.ActivationState
import navigation.Router

class BackClickListener(private val fragment: DatePickerFragment) : View.OnClickListener {
    /**
     * Starts at zero, so the first tap always passes the interval check.
     */
    private var lastClickTime: Long = 0L
    override fun onClick(view: View) {
        val currentTime: Long = System.currentTimeMillis()
        // Ignore repeated taps within 750 ms
        if (currentTime - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.deliverResult("DatePickerFragment.key_fragment_result", ActivationState.Loading.instance)
            Router.pushBack(fragment.sessionStore)
        }
    }
}
