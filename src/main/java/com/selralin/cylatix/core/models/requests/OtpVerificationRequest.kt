/*
 * Gson request body that maps msisdn to UserName and otpCode to OTP.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

class OtpVerificationRequest(
    @SerializedName("UserName")
    var msisdn: String,
    @SerializedName("OTP")
    var otpCode: String
)
