package com.selralin.cylatix.core.models.responses

import ab.b_2
import app.errors.ErrorCode

/**
 * data may be null, so check it before reading isOTPVerified.
 */
data class OtpVerificationResponse(
    @b_2("success")
    var success: Boolean,
    @b_2("code")
    var exception: ErrorCode,
    @b_2("data")
    var data: Data?
) {

    data class Data(
        @b_2("isOTPVerified")
        var isOTPVerified: Boolean
    )
}
