/*
 * OK-side back button of the success panel: it navigates to the biometricStore route for a null
 * phone.
 */
package ui.zalvilia.kyc

import android.view.View

class SuccessfulBackClickListener(private val fragment: KycVerificationFragment) : View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes the 750 ms check.
     */
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            fragment.sessionStore.navigate(fragment.biometricStore.routeFor(phone = null))
        }
    }
}
