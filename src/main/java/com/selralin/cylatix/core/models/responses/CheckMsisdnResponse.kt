/*
 * Response to an MSISDN check with a success flag and an ErrorCode read from key code.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import app.errors.ErrorCode

/**
 * data is nullable, so a response without a data object gives null here.
 */
class CheckMsisdnResponse(@SerializedName("success") var success: Boolean,
                          @SerializedName("code") var exception: ErrorCode,
                          @SerializedName("data") var data: Data?) {

    /**
     * Describes an OTP send; otpSentOnUTC stays a raw String, and otpCode may be null.
     */
    data class Data(
        @SerializedName("otpSent") var isOtpSent: Boolean,
        @SerializedName("otpSentOnUTC") var otpSentOnUTC:String?,
        @SerializedName("otpCode") var otpCode:String?
    )
}
