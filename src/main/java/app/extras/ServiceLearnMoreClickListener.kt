/*
 * Turns a tap on a service's learn-more button into a CallbackType chosen by the service name, and
 * ignores taps within 750 ms of the last accepted one.
 */
package app.extras

import android.view.View
import app.login.state.CallbackType

class ServiceLearnMoreClickListener(private val item: ServiceViewHolder.Item, private val learnMoreCallback: (CallbackType) -> Unit) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            // Any other name does nothing, but the tap still resets the timer.
            when (item.serviceName) {
                "Richiamami" -> learnMoreCallback.invoke(CallbackType.Richiamami)
                "Chiamami" -> learnMoreCallback.invoke(CallbackType.Chiamami)
                else -> {}
            }
        }
    }
}
