/*
 * Reacts to login events from the view model: for GoToConfirmPasswordScreen it passes the event's
 * msisdn, password, OTP code and flow to biometricStore.submitForm and hands the result to
 * sessionStore.forward; other event types are ignored.
 */
package app.createpassword

import androidx.lifecycle.Observer
import app.event.Event

class PasswordStateObserver(private val fragment: CreatePasswordFragment) : Observer<Event<LoginViewModel.LoginEvent>> {

    override fun onChanged(t: Event<LoginViewModel.LoginEvent>) {
        // A null from getContentIfNotHandled does nothing.
        t.getContentIfNotHandled()?.let { event ->
            when (event) {
                is LoginViewModel.LoginEvent.GoToConfirmPasswordScreen -> {
                    with(fragment) {
                        sessionStore.forward(
                            biometricStore.submitForm(
                                event.msisdn,
                                event.password,
                                event.otpCode,
                                event.passwordFlow,
                            ),
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
