/*
 * Opens the biometric store's target on click. Clicks within 750 ms of the last accepted one are
 * ignored, so a quick double tap opens it only once.
 */
package passcode

import android.view.View

    class ThrottledConfirmClickListener(private val fragment: PasscodeFragment) :
        View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within 750 ms.
            if (now - lastClickTime > 750) {
                lastClickTime = System.currentTimeMillis()
                fragment.sessionStore.open(fragment.biometricStore.target())
            }
        }
    }
