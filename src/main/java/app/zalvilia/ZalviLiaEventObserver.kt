/*
 * Acts on one-shot events from ZalviLiaInfoViewModel: payOrder's success or failure, and
 * startKycVerification's failure. A payment link moves the router forward to the screen built by
 * repository.rejectOrder with the order and URL. Each failure opens a result dialog with a single
 * button, shown on the fragment's child fragment manager.
 */
package app.zalvilia

import androidx.lifecycle.Observer
import app.event.Event
import app.dialog.createResultMessageDialog
import com.selralin.cylatix.R

/**
 * Observer that handles events emitted by [ZalviLiaInfoViewModel].
 *
 * It manages navigation and dialogs during the SIM activation flow.
 */
class ZalviLiaEventObserver(
    private val fragment: ZalviLiaInfoFragment,
) : Observer<Event<ZalviLiaInfoViewModel.Event>> {

    override fun onChanged(result: Event<ZalviLiaInfoViewModel.Event>) {
        // The event is acted on only when getContentIfNotHandled returns its content; a null
        // return does nothing. The three branches cover the three Event subtypes.
        result.getContentIfNotHandled()?.let {
            if (it is ZalviLiaInfoViewModel.Event.GoToPaymentWebView) {
                with(fragment) {
                    router.forward(
                        repository.rejectOrder(order = it.order, url = it.url)
                    )
                }
            } else if (it is ZalviLiaInfoViewModel.Event.PaymentFailed) {
                // After a failed payment, the retry button runs DialogDismissAndCheckCallback. The
                // default error dialog below instead closes through
                // DialogDismissAndSetNoneCallback.
                createResultMessageDialog(2, customMessageId = R.string.network_error_text).apply {
                    setPositiveButton(
                        R.string.unsuccessful_payment_try_again_text,
                        DialogDismissAndCheckCallback(fragment)
                    )
                    show(fragment.childFragmentManager)
                }
            } else if (it is ZalviLiaInfoViewModel.Event.ShowDefaultError) {
                createResultMessageDialog(2, customMessageId = R.string.default_error_text).apply {
                    setPositiveButton(
                        R.string.bottom_sheet_ok_text,
                        DialogDismissAndSetNoneCallback(fragment)
                    )
                    show(fragment.childFragmentManager)
                }
            }
        }
    }
}
