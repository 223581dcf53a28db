package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * A plain class, so there are no value-based equals, hashCode or toString.
 */
class OtpVerificationRequest(
    @JsonKey("UserName")
    var msisdn: String,
    @JsonKey("OTP")
    var otpCode: String
)
