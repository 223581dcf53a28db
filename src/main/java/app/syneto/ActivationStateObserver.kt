/*
 * Reacts to one-shot navigation events for the MSISDN entry screen. The two Go events navigate
 * through the owner's sessionStore with directions built by biometricStore. The generic, network
 * and timeout errors highlight the phone field and show a ResultMessageDialog whose button returns
 * focus to it. The server error instead shows an inline error and tags tvError, which
 * PhoneNumberTextWatcher and ResetErrorClickListener check before calling resetForm.
 */
package app.syneto

import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import app.resultmessage.ResultMessageDialog
import app.login.state.PasscodeOperation
import com.selralin.cylatix.R
import app.event.Event
import app.extensions.ViewBindings

class ActivationStateObserver(val owner: EnterMsisdnFragment) :
        Observer<Event<EnterMsisdnViewModel.NavigationEvent>> {
    override fun onChanged(value: Event<EnterMsisdnViewModel.NavigationEvent>) {
        // When getContentIfNotHandled returns null, nothing runs, so an event is acted on at most
        // once through this path.
        value.getContentIfNotHandled()?.let {
            when (it) {
                is EnterMsisdnViewModel.NavigationEvent.GoToOtpScreen -> {
                    owner.sessionStore.navigate(
                            owner.biometricStore.otpDirection(
                                    it.msisdn,
                                    60000L,
                                    PasscodeOperation.CREATE
                            )
                    )
                }
                is EnterMsisdnViewModel.NavigationEvent.GoToEnterPasswordScreen -> {
                    owner.sessionStore.navigate(
                            owner.biometricStore.enterPasswordDirection(
                                    it.msisdn
                            )
                    )
                }
                is EnterMsisdnViewModel.NavigationEvent.ShowGenericError -> {
                    // binding is dereferenced with !!, so these events must arrive only while the
                    // fragment's view exists, or this throws.
                    ViewBindings.highlightError(owner.binding!!.etUsername)
                    ResultMessageDialog.ResultMessageDialogBuilder().apply {
                        setBackgroundType(2)
                        setMessage(R.string.default_error_text)
                        setPositiveButton(R.string.enter_phone_number_ok_text, RequestEditFocus(owner))
                    }.show(owner.childFragmentManager)
                }
                is EnterMsisdnViewModel.NavigationEvent.ShowNetworkError -> {
                    ViewBindings.highlightError(owner.binding!!.etUsername)
                    ResultMessageDialog.ResultMessageDialogBuilder().apply {
                        setBackgroundType(2)
                        setMessage(R.string.network_error_text)
                        // Unlike the generic and timeout cases, the button here is
                        // ConditionalFocusAction, so the dialog stays until connectivity is back.
                        setPositiveButton(R.string.unsuccessful_payment_try_again_text, ConditionalFocusAction(owner))
                    }.show(owner.childFragmentManager)
                }
                is EnterMsisdnViewModel.NavigationEvent.ShowTimeoutError -> {
                    ViewBindings.highlightError(owner.binding!!.etUsername)
                    // Timeout shows the same message and button as the generic error, so the user
                    // cannot tell the two apart.
                    ResultMessageDialog.ResultMessageDialogBuilder().apply {
                        setBackgroundType(2)
                        setMessage(R.string.default_error_text)
                        setPositiveButton(R.string.enter_phone_number_ok_text, RequestEditFocus(owner))
                    }.show(owner.childFragmentManager)
                }
                is EnterMsisdnViewModel.NavigationEvent.ShowServerError -> {
                    // The non-null tag marks server-error state; resetForm is called from the
                    // watcher or the reset listener only while it is set.
                    owner.binding!!.tvError.tag = "error"
                    owner.binding!!.tvError.text = owner.getString(R.string.msisdn_check_error)
                    (owner.binding!!.etUsername as EditText).setTextColor(owner.settings2.getColor(R.color.dark_orange))
                    owner.binding!!.tv39.setTextColor(owner.settings2.getColor(R.color.dark_orange))
                    owner.binding!!.tvError.visibility = View.VISIBLE
                    // Both actions are hidden, so nothing can be submitted until an edit or a tap
                    // resets the form.
                    owner.binding!!.tvNext.visibility = View.INVISIBLE
                    owner.binding!!.tvZalviLia.visibility = View.INVISIBLE
                }
            }
        }
    }
}
