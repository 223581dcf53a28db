/*
 * Gson maps an OTP check reply: success, the code key read as an ErrorCode, and optional data.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import app.errors.ErrorCode

data class OtpVerificationResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("code")
    var exception: ErrorCode,
    @SerializedName("data")
    var data: Data?
) {

    /**
     * Holds the isOTPVerified flag, which is reached only through the nullable data field.
     */
    data class Data(
        @SerializedName("isOTPVerified")
        var isOTPVerified: Boolean
    )
}
