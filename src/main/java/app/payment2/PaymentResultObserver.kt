/*
 * Turns each payment result event into UI. Success shows a message dialog whose button calls the
 * session store with a value from the biometric store, then dismisses. Cancelled goes straight
 * back through Router.pushBack. Failed shows a dialog whose OK button dismisses it and then goes
 * back.
 */
package app.payment2

import androidx.lifecycle.Observer
import app.resultmessage.ResultMessageDialog
import com.selralin.cylatix.R
import app.event.Event
import navigation.Router

class PaymentResultObserver<T>(private val fragment: PayWebViewFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The value is cast to Event<PaymentResult>, so T must be that type. If
        // getContentIfNotHandled returns null, the null branch does nothing.
        when ((value as Event<PayWebViewModel.PaymentResult>).getContentIfNotHandled()) {
            PayWebViewModel.PaymentResult.Success -> {
                val result = ResultMessageDialog.Builder(1, R.string.successful_payment_text)
                result.setPositiveButton(R.string.successful_payment_thank_you_text) {
                    fragment.sessionStore.h(fragment.biometricStore.y())
                    it.dismiss()
                }
                result.show(fragment.childFragmentManager)
            }
            PayWebViewModel.PaymentResult.Cancelled -> {
                Router.pushBack(fragment.sessionStore)
            }
            PayWebViewModel.PaymentResult.Failed -> {
                val result = ResultMessageDialog.Builder(2, R.string.unsuccessful_payment_text)

                // The dialog is dismissed before navigating back, so it does not outlive the
                // screen.
                result.setPositiveButton(R.string.bottom_sheet_ok_text) {
                    it.dismiss()
                    Router.pushBack(fragment.sessionStore)
                }
                result.show(fragment.childFragmentManager)
            }
            null -> {
                // No result.
            }
        }
    }
}
