/*
 * Parcelable holder of msisdn, password, otpCode and PasscodeOperation, read from the fragment's
 * arguments and passed to its view model.
 */
package app.confirmpassword

import android.os.Parcelable
import app.login.state.PasscodeOperation
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmPasswordParameters(
    val msisdn: String,
    val password: String,
    val otpCode: String,
    val passwordFlow: PasscodeOperation
) : Parcelable
