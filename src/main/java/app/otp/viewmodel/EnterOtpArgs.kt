/*
 * Parcelable arguments carrying phone number, countdown length and passcode operation to the OTP
 * screen.
 */
package app.otp.viewmodel

import android.os.Parcelable
import app.login.state.PasscodeOperation
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnterOtpArgs(
    val msisdn: String,
    val timeoutMillis: Long,
    val passwordFlow: PasscodeOperation
) : Parcelable
