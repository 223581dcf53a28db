/*
 * Turns one-shot payment events from the view model into navigation or a dialog in the child
 * fragment manager. The value is cast to Event and its content to the view model's Event type, so
 * any other type throws. When resolveContent returns null, nothing happens.
 */
package app.topup.entertopup

import androidx.lifecycle.Observer
import com.selralin.cylatix.R
import app.event.Event

/** Обрабатывает результаты оплаты (переход к оплате/ошибки) из ViewModel */
class PaymentResultObserver<T>(
    private val vm: EnterTopUpAmountFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        (value as Event<*>).resolveContent()?.let { content ->
            when (val event = content as EnterTopUpAmountViewModel.Event) {
                is EnterTopUpAmountViewModel.Event.GoToPayWebView -> {
                    // Passes the result of repository.verifyCode, built from the event's URL, post
                    // object and accept, cancel and decline URLs, to router.forward.
                    vm.router.forward(
                        vm.repository.verifyCode(
                            url = event.url,
                            postObject = event.postObject,
                            acceptUrl = event.acceptUrl,
                            cancelUrl = event.cancelUrl,
                            declineUrl = event.declineUrl
                        )
                    )
                }
                is EnterTopUpAmountViewModel.Event.ShowError -> {
                    // Shows the default error text with an OK button that always dismisses the
                    // dialog.
                    DialogResultFragment.create(2, R.string.default_error_text)
                        .setPositiveButton(R.string.enter_phone_number_ok_text, DismissDialogLambda)
                        .show(vm.childFragmentManager)
                }
                is EnterTopUpAmountViewModel.Event.ShowSuccess -> {
                    // Shows the network error text with a try-again button that dismisses the
                    // dialog only when a connection is present.
                    DialogResultFragment.create(2, R.string.network_error_text)
                       .setPositiveButton(
                            R.string.unsuccessful_payment_try_again_text,
                            DismissDialogIfAllowedLambda(vm))
                        .show(vm.childFragmentManager)
                }
            }
        }
    }
}
