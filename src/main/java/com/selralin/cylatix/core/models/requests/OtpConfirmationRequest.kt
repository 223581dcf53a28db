package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * Uses wire key "MSISDN", unlike the "UserName" key the other requests use.
 */
data class OtpConfirmationRequest(
    @JsonKey("Code")
    var code: String,
    @JsonKey("MSISDN")
    var msisdn: String
)
