/*
 * Debounces Continue clicks by 750 ms, then emits a one-shot GoToConfirmPasswordScreen event on
 * the view model's events, pairing the typed password with the msisdn, OTP code and flow from
 * dataSource, which PasswordStateObserver then acts on.
 */
package app.createpassword

import android.view.View
import app.event.Event
import app.livedata.emit

class ContinueClickListener(private val fragment: CreatePasswordFragment) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > 750) {
            lastClickTime = System.currentTimeMillis()

            with(fragment.viewModelLazy.value) {
                events.emit(
                    Event(
                        LoginViewModel.LoginEvent.GoToConfirmPasswordScreen(
                            dataSource.msisdn, fragment.binding!!.etNewPassword.text.toString(),
                            dataSource.otpCode, dataSource.passwordFlow,
                        ),
                    ),
                )
            }
        }
    }
}
