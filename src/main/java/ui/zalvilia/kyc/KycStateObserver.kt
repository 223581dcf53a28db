/*
 * Turns each KYC event from the view model into screen changes: a browser launch followed by
 * navigation, or the failure panel filled in for a network or general error. The fragment
 * registers it against viewLifecycleOwner and supplies binding, dataStore and the stores it
 * navigates with.
 */
package ui.zalvilia.kyc

import android.view.View
import androidx.lifecycle.Observer
import app.browser.BrowserLauncher
import app.event.Event
import app.extensions.hide
import com.selralin.cylatix.R

class KycStateObserver<T>(private val fragment: KycVerificationFragment) : Observer<Event<KycVerificationViewModel.KycEvent>> {

    override fun onChanged(value: Event<KycVerificationViewModel.KycEvent>) {
        // Events for which getContentIfNotHandled returns null are skipped.
        value.getContentIfNotHandled()?.let {
            when (it) {
                is KycVerificationViewModel.KycEvent.ShowWebBrowserEvent -> {
                    // The KYC URL opens in a browser and the fragment then moves to the biometric
                    // route, the same steps as openTocTocUrl.
                    BrowserLauncher.open(fragment, it.url)
                    fragment.sessionStore.navigateTo(
                        fragment.biometricStore.routeFor(phone = null))
                }
                KycVerificationViewModel.KycEvent.NetworkErrorEvent -> {
                    // binding!! relies on the view still existing, which holds while the
                    // viewLifecycleOwner observation is active.
                    with(fragment.binding!!) {
                        failureContainer.visibility = View.VISIBLE
                        failureTitle.text = fragment.dataStore.getString(R.string.network_error_text)
                        failureOkButton.text = fragment.dataStore.getString(R.string.unsuccessful_payment_try_again_text)
                        // failureBack is hidden for both errors, so failureOk is the only way
                        // forward from the panel.
                        failureBack.hide()
                        // Here the OK button becomes a retry that hides the panel and calls
                        // startKyc again, but only while connected.
                        failureOk.setOnClickListener(RetryClickListener(fragment))
                    }
                }
                KycVerificationViewModel.KycEvent.DefaultErrorEvent -> {
                    with(fragment.binding!!) {
                        failureContainer.visibility = View.VISIBLE
                        failureTitle.text = fragment.dataStore.getString(R.string.default_error_text)
                        failureOkButton.text = fragment.dataStore.getString(R.string.bottom_sheet_ok_text)
                        failureBack.hide()
                        // For a general error the OK button moves on through navigation instead of
                        // retrying.
                        failureOk.setOnClickListener(FailureOkClickListener(fragment))
                    }
                }
            }
        }
    }
}
