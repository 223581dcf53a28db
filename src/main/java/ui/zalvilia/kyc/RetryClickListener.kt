package ui.zalvilia.kyc

import android.view.View
import androidx.lifecycle.viewModelScope
import app.extensions.ConnectionChecker
import app.extensions.hide
import kotlinx.coroutines.launch

/**
 * Set on the failure button after a network error.
 */
class RetryClickListener(private val fragment: KycVerificationFragment) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        // ignore clicks that follow the previous one within 750 ms
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            // While offline the click does nothing, so the network error panel stays shown.
            // Online, the panel is hidden and KYC is requested again.
            if (ConnectionChecker.isConnected(fragment.requireContext())) {
                with(fragment.binding!!) {
                    failureContainer.hide()
                }
                fragment.viewModel.viewModelScope.launch { fragment.viewModel.startKyc(fragment.pendingOrders.orderId) }
            }
        }
    }
}
