/*
 * Turns each unhandled view-model state event into UI changes. Loading, Failure and Success first
 * recolor the password field. Loading and Success then open a biometric dialog with different
 * result handlers, and Failure waits before showing the success dialog. Locked and Unknown show a
 * generic error message, and Idle shows a network error whose retry button is tied to
 * connectivity.
 */
package app.confirmpassword

import app.resultmessage.ResultMessageDialog
import app.event.Event
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.extensions.setTextColorRes
import com.selralin.cylatix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmStateObserver<T>(private val fragment: ConfirmPasswordFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast is unchecked, so the observer relies on being attached only to a source of
        // Event of ViewModelState; any other value type throws ClassCastException here.
        val event = value as Event<ConfirmPasswordViewModel.ViewModelState>
        // A null result ends the call with no UI change.
        val content: ConfirmPasswordViewModel.ViewModelState = event.getContentIfNotHandled() ?: return

        when (content) {
            is ConfirmPasswordViewModel.ViewModelState.Loading -> {
                val color = fragment.binding.tvContinue.visibility
                val targetColor = fragment.binding.etNewPassword
                val colorRes = R.color.electric_blue

                // Sets the field text back to electric blue, replacing the dark orange that
                // SubmitClickListener applies on a mismatch.
                targetColor.setTextColorRes(colorRes)

                // Loading passes ScreenResultHandler, whose No replaces the screen with
                // biometricStore.nextScreen. Success passes ResetScreenResultHandler, whose No
                // shows the success dialog instead.
                val dialog = fragment.biometricStore.createDialog(
                    create = ScreenResultHandler(fragment)
                )
                fragment.sessionStore.showDialog(dialog)
            }
            is ConfirmPasswordViewModel.ViewModelState.Failure -> {
                val color = fragment.binding.tvContinue.visibility
                val targetColor = fragment.binding.etNewPassword
                val colorRes = R.color.electric_blue

                targetColor.setTextColorRes(colorRes)

                val self = fragment
                // The fragment's lifecycleScope cancels this one-second delayed work if the
                // fragment's lifecycle is destroyed first.
                self.lifecycleScope.launch(Dispatchers.Main) {
                    DelayedPasswordUpdate(fragment).invoke()
                }
            }
            is ConfirmPasswordViewModel.ViewModelState.Success -> {
                val color = fragment.binding.tvContinue.visibility
                val targetColor = fragment.binding.etNewPassword
                val colorRes = R.color.electric_blue

                targetColor.setTextColorRes(colorRes)

                val dialog = fragment.biometricStore.createDialog(
                    create = ResetScreenResultHandler(fragment)
                )
                fragment.sessionStore.showDialog(dialog)
            }
            is ConfirmPasswordViewModel.ViewModelState.Locked,
            is ConfirmPasswordViewModel.ViewModelState.Unknown -> {
                val messageRes = R.string.default_error_text
                val builder = ResultMessageDialog
                    .builder(2, messageRes)
                builder.setPositiveButton(
                    R.string.enter_phone_number_ok_text,
                    DismissOnlyCallback
                )
                builder.show(fragment.childFragmentManager)
            }
            is ConfirmPasswordViewModel.ViewModelState.Idle -> {
                val messageRes = R.string.network_error_text
                // The retry button dismisses only when ConnectionChecker reports a connection, so
                // the dialog stays open while offline.
                val builder = ResultMessageDialog
                    .builder(2, messageRes)
                builder.setPositiveButton(
                    R.string.unsuccessful_payment_try_again_text,
                    DismissIfAllowedCallback(fragment)
                )
                builder.show(fragment.childFragmentManager)
            }
            else -> Unit
        }
    }
}
