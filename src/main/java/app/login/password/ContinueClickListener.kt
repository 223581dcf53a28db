/*
 * Click handler for Continue that posts a LoginRunnable on the view 200 ms later and drops taps
 * within 750 ms of the last accepted one.
 */
package app.login.password

import android.view.View

class ContinueClickListener(
    private val fragment: PasswordFragment
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val elapsedTime = System.currentTimeMillis() - lastClickTime
        if (elapsedTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            view.postDelayed(LoginRunnable(fragment), 200)
        }
    }
}
