/*
 * OK button of the success panel: it runs the same choice as the fragment's onViewCreated,
 * starting KYC or opening the existing TocToc URL.
 */
package ui.zalvilia.kyc

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SuccessfulOkClickListener(private val fragment: KycVerificationFragment) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750L) {
            lastClickTime = System.currentTimeMillis()
            // No tocTocId means the server must start KYC; otherwise the known URL is opened.
            if (fragment.pendingOrders.tocTocId == null) {
                with(fragment.viewModel) {
                    viewModelScope.launch { startKyc(fragment.pendingOrders.orderId) }
                }
            } else {
                fragment.openTocTocUrl()
            }
        }
    }
}
