package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * The number is sent under wire key "UserName", as in the login request.
 */
data class ForgotPasswordRequest(
    @JsonKey("UserName")
    var msisdn: String
)
