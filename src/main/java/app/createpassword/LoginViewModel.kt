/*
 * Holds the password-creation parameters and a LiveData of Event-wrapped login events, on top of
 * the loading view model base.
 */
package app.createpassword

import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.loading.LoadingViewModel
import app.login.state.PasscodeOperation

class LoginViewModel(
    parameters: CreatePasswordParameters
) : LoadingViewModel() {
    /**
     * Same object as the constructor parameter, exposed publicly under another name.
     */
    val dataSource = parameters

    /**
     * Starts empty, so observers get nothing until a LoginEvent is set.
     */
    val events = MutableLiveData<Event<LoginEvent>>()

    /**
     * Sealed, so a when over LoginEvent is exhaustive, and GoToConfirmPasswordScreen is its only
     * subtype.
     */
    sealed class LoginEvent{
        // Holds everything the confirm screen needs; all four values are required.
        data class GoToConfirmPasswordScreen(val msisdn: String,
                                             val password: String,
                                             val otpCode: String,
                                             val passwordFlow: PasscodeOperation) : LoginEvent()
    }


}
