/*
 * Reacts to each payment event from the fragment's view model by dismissing any popup window and
 * then navigating or showing a result dialog. Each Event is consumed once through
 * getContentIfNotHandled, so a value re-delivered to a new observer is not handled again. Its
 * success path calls confirmPayment, whose results come back as ShowWebBrowserEvent or error
 * events through this same observer. It reads the fragment's binding, parameters, view model,
 * dialog and stores directly, so it must only receive events while the fragment's view exists,
 * which the view-lifecycle registration in onViewCreated ensures.
 */
package app.payment.msisdn

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.browser.BrowserLauncher
import app.event.Event
import app.extensions.ConnectionChecker
import app.payment.msisdn.PayMsisdnViewModel.PayMsisdnEvent
import app.resultmessage.ResultMessageDialog
import app.resultmessage.ResultMessageType.ERROR
import app.resultmessage.ResultMessageType.SUCCESS
import app.resultmessage.ResultMessageType.WARNING
import com.selralin.cylatix.R
import kotlinx.coroutines.launch
import navigation.Router

class PayResultObserver(private val fragment: PayMsisdnWebViewFragment) :
    Observer<Event<PayMsisdnEvent>> {

    override fun onChanged(value: Event<PayMsisdnEvent>) {
        // A null here means the event was already handled, so nothing further runs.
        val handledEvent = value.getContentIfNotHandled() ?: return
        // The popup window is closed before any result is shown, so a result reached inside the
        // popup still leaves the main screen in front.
        fragment.dialog?.dismiss()
        when (handledEvent) {
            PayMsisdnEvent.SuccessEvent -> {
                // The negative choice leaves for the biometric route; the positive choice starts
                // confirmPayment in the view model's scope and relies on the events it posts for
                // what happens next.
                ResultMessageDialog
                    .builder(SUCCESS, R.string.paid_msisdn_successfully_message)
                    .setNegativeButton(R.string.paid_msisdn_come_back_later) { dialog ->
                        fragment.sessionStore.replaceWith(
                            fragment.biometricStore.createRoute(null)
                        )
                        dialog.dismiss()
                    }
                    .setPositiveButton(R.string.activation_sim_steps_verification_button_text) {
                        with(fragment.viewModel) {
                            val orderId = fragment.parameters.order.orderId
                            viewModelScope.launch {
                                confirmPayment(orderId)
                            }
                        }
                    }
                    .show(fragment.childFragmentManager)
            }

            // A cancelled payment simply goes back without showing a dialog.
            PayMsisdnEvent.CancelledEvent -> Router.pushBack(fragment.sessionStore)

            PayMsisdnEvent.FailedEvent -> {
                // Retry reloads the original URL from the parameters in the same WebView; with
                // caching disabled the page is fetched again.
                ResultMessageDialog
                    .builder(ERROR, R.string.unsuccessful_payment_text)
                    .setNegativeButton(R.string.paid_msisdn_come_back_later) { dialog ->
                        fragment.sessionStore.replaceWith(
                            fragment.biometricStore.createRoute(null)
                        )
                        dialog.dismiss()
                    }
                    .setPositiveButton(R.string.unsuccessful_payment_try_again_text) { dialog ->
                        dialog.dismiss()
                        fragment.binding!!.webView.loadUrl(fragment.parameters.url)
                    }
                    .show(fragment.childFragmentManager)
            }

            PayMsisdnEvent.TimedOutEvent -> {
                // The only button acknowledges the timeout and navigates back.
                ResultMessageDialog
                    .builder(WARNING, R.string.paid_msisdn_payment_not_provided_text)
                    .setNegativeButton(R.string.bottom_sheet_ok_text) { dialog ->
                        Router.pushBack(fragment.sessionStore)
                        dialog.dismiss()
                    }
                    .show(fragment.childFragmentManager)
            }

            is PayMsisdnEvent.ShowWebBrowserEvent -> {
                // The browser opens first and then the route is replaced with the biometric one,
                // so returning to the app does not land on this payment screen.
                BrowserLauncher.openBrowser(fragment, handledEvent.url)
                fragment.sessionStore.replaceWith(fragment.biometricStore.createRoute(null))
            }

            PayMsisdnEvent.NetworkErrorEvent ->{
                // The button closes the dialog only when a connection is present; otherwise it
                // stays open. It does not repeat the failed call.
                ResultMessageDialog
                    .builder(ERROR, R.string.network_error_text)
                    .setPositiveButton(R.string.unsuccessful_payment_try_again_text) { dialog ->
                        if (ConnectionChecker.isConnected(fragment.requireContext())) {
                            dialog.dismiss()
                        }
                    }
                    .show(fragment.childFragmentManager)
            }

            PayMsisdnEvent.UnknownErrorEvent -> {
                // After acknowledging, navigation resets to the biometric route instead of
                // replacing only the current screen.
                ResultMessageDialog
                    .builder(ERROR, R.string.default_error_text)
                    .setPositiveButton(R.string.bottom_sheet_ok_text) { dialog ->
                        dialog.dismiss()
                        fragment.sessionStore.resetTo(fragment.biometricStore.createRoute(null))
                    }
                    .show(fragment.childFragmentManager)
            }
        }

    }
}
