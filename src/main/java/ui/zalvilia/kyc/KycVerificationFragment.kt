/*
 * Screen that starts or resumes KYC for the pending order passed in as an argument. On view
 * creation it either asks the view model to start KYC, opens an existing TocToc URL, or shows the
 * success panel with its buttons. Results come back as events through KycStateObserver, and the
 * click listeners call back into this fragment's binding, viewModel, pendingOrders and
 * openTocTocUrl.
 */
package ui.zalvilia.kyc

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.activation2.ActivationStatus
import app.actions.Constants
import app.browser.BrowserLauncher
import com.selralin.cylatix.databinding.FragmentKycVerificationBinding
import app.extensions.hide
import app.loading.BaseFragment
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.extensions.extra

class KycVerificationFragment : BaseFragment(R.layout.fragment_kyc_verification) {

    /**
     * Read through extra under orderKey; every branch and listener here depends on it.
     */
    val pendingOrders: ValidateFiscalCodeResponse.PendingOrders by extra(orderKey)

    override val viewModel: KycVerificationViewModel by viewModel()

    /**
     * Set in onViewCreated and cleared in onDestroyView; the observer and listeners use binding!!,
     * so they must only run while the view exists.
     */
    var binding: FragmentKycVerificationBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentKycVerificationBinding.bind(view)
        with(binding!!) {
            // Only orders waiting for KYC start hide the success panel and begin KYC right away;
            // any other status keeps the success panel visible.
            if (pendingOrders.statusId == ActivationStatus.WaitingKYCStart ||
                pendingOrders.statusId == ActivationStatus.WaitingKYCStartByCustomer) {
                successfulContainer.hide()
                // Without a tocTocId the server must start KYC and supply a URL; with one, the
                // known URL is opened directly.
                if (pendingOrders.tocTocId == null) {
                    viewModel.viewModelScope.launch { viewModel.startKyc(pendingOrders.orderId) }
                } else {
                    openTocTocUrl()
                }
            }
            failureBack.setOnClickListener(FailureBackClickListener(this@KycVerificationFragment))
            // For an MNP order waiting to start activation, the success title is replaced.
            if ((pendingOrders.statusId == ActivationStatus.WaitingToStartActivation) &&
                    pendingOrders.isMnp) {
                successfulTitle.setText(R.string.free_msisdn_successful_select_mnp)
            }
            successfulBack.setOnClickListener(SuccessfulBackClickListener(this@KycVerificationFragment))
            successfulOk.setOnClickListener(SuccessfulOkClickListener(this@KycVerificationFragment))
        }
        // Tied to viewLifecycleOwner, so events stop reaching the observer once the view, and with
        // it binding, is gone.
        viewModel.events.observe(viewLifecycleOwner, KycStateObserver<Nothing>(this))
    }

    fun openTocTocUrl() {
        // The URL is TOCTOC_URL followed by the id, so an id of 42 gives the constant with "42"
        // appended.
        BrowserLauncher.open(this, "${Constants.TOCTOC_URL}${pendingOrders.tocTocId}")
        sessionStore.navigateTo(biometricStore.routeFor(phone = null))
    }

    private companion object {
        const val PLACEHOLDER = 0
        const val orderKey = "KycVerificationFragment.orderKey"
    }
}
