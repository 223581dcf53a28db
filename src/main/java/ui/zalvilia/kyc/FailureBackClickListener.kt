/*
 * Back button of the failure panel: it navigates back to the biometricStore route for a null
 * phone.
 */
package ui.zalvilia.kyc

import android.view.View

class FailureBackClickListener(private val fragment: KycVerificationFragment) : View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes the 750 ms check.
     */
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.navigateBack(fragment.biometricStore.routeFor(phone = null))
        }
    }
}
