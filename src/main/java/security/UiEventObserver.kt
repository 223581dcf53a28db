/*
 * Turns one-shot SecurityAction events from the view model into navigation and result dialogs on
 * the fragment. Each event's content is read through getContentIfNotHandled, and each branch
 * either hands a destination from biometricStore to sessionStore or shows a ResultMessageDialog in
 * the fragment's child fragment manager. The dialogs' button lambdas run later, when the user taps
 * them.
 */
package security

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.extensions.ConnectionChecker
import app.login.state.FlowOrigin
import app.resultmessage.ResultMessageDialog
import app.resultmessage.ResultType
import app.event.Event
import com.selralin.cylatix.R
import kotlinx.coroutines.launch
import security.SecurityViewModel.SecurityAction

class UiEventObserver(private val fragment: OfferDetailsFragment) : Observer<Event<SecurityAction>> {
    override fun onChanged(event: Event<SecurityAction>) {
        // When getContentIfNotHandled returns null, the null branch does nothing.
        when (val action = event.getContentIfNotHandled()) {

            is SecurityAction.GoToOtpScreen -> {
                // The destination gets msisdn, mills and passwordFlow from the action unchanged.
                fragment.sessionStore.forward(
                        fragment.biometricStore.extendLease(action.msisdn, action.mills, action.passwordFlow)
                )
            }

            is SecurityAction.ShowInvalidPasscode -> {
                // setFaceIdStateCoroutine emits this when biometry is enabled with no stored
                // token, so the user lands on the same destination as
                // ThrottledCreatePasscodeClickListener.
                fragment.sessionStore.forward(
                fragment.biometricStore.selectOption(FlowOrigin.CreateFromSettings)
                )
            }

            // This dialog and the generic error dialog each have one button that only dismisses.
            SecurityAction.ShowPasscodeDeleted -> {
                ResultMessageDialog
                    .builder(ResultType.SUCCESSFUL, R.string.security_entry_delete_passcode_result_text)
                    .setPositiveButton(R.string.extras_and_services_thank_you_text) { dialog -> dialog.dismiss() }
                    .show(fragment.childFragmentManager)
            }
            SecurityAction.ShowGenericError -> {
                ResultMessageDialog
                    .builder(ResultType.UNSUCCESSFUL,
                        R.string.default_error_text
                    )
                    .setPositiveButton(R.string.enter_phone_number_ok_text) { dialog ->
                        dialog.dismiss()
                    }
                    .show(fragment.childFragmentManager)
            }
            SecurityAction.ShowPasscodeLocked -> {
                ResultMessageDialog
                    .builder(ResultType.UNSUCCESSFUL, R.string.network_error_text)
                    .setPositiveButton(R.string.unsuccessful_payment_try_again_text) { dialog ->
                        // the dialog stays open while there is still no connection
                        if (ConnectionChecker.isConnected(fragment.requireContext()))
                            dialog.dismiss()
                    }
                    .show(fragment.childFragmentManager)
            }
            SecurityAction.ShowProgress -> {
                ResultMessageDialog
                    .builder(ResultType.SUCCESSFUL, R.string.security_delete_account_success_title)
                    .setPositiveButton(R.string.security_delete_account_success_thanks) {
                        // logout is suspending, so it is launched in the view model's scope;
                        // replaceWith below runs right after launch returns, not after logout
                        // completes.
                        fragment.viewModel.viewModelScope.launch {
                            fragment.viewModel.logout()
                        }

                        fragment.sessionStore.replaceWith(
                            fragment.biometricStore.rootDestination(null)
                        )
                    }
                    .show(fragment.childFragmentManager)
            }
            SecurityAction.ShowSnackbar -> {
                ResultMessageDialog
                    .builder(ResultType.UNSUCCESSFUL, R.string.default_error_text)
                    .setNegativeButton(R.string.security_delete_account_fail_later) {
                        // Later dismisses first and then replaces the screen with
                        // biometricStore.defaultDestination; Try again only dismisses, and nothing
                        // is retried here.
                        it.dismiss()
                        fragment.sessionStore.replaceWith(
                            fragment.biometricStore.defaultDestination()
                        )
                    }
                    .setPositiveButton(R.string.security_delete_account_fail_try_again) {
                        it.dismiss()
                    }
                    .show(fragment.childFragmentManager)
            }
            null -> {}
        }
    }
}
