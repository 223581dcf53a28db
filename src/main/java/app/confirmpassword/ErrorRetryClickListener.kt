/*
 * Debounced click handler (750 ms) that clears the password field only while tvError carries the
 * error tag.
 */
package app.confirmpassword

import android.view.View

class ErrorRetryClickListener(private val fragment: ConfirmPasswordFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > 750L) {
            lastClickTime = now

            // SubmitClickListener sets a non-null tag here on a mismatch.
            val shouldClear = fragment.binding
                .tvError.tag != null

            if (shouldClear) {
                ConfirmPasswordFragment.clearPasswordField(fragment)
            }
        }
    }
}
