package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * Every field is nullable; otpCode goes out under wire key "SecretCode".
 */
class RecoverPasswordRequest(
    @JsonKey("UserName")
    var msisdn: String?,
    @JsonKey("SecretCode")
    var otpCode: String?,
    @JsonKey("Password")
    var password: String?,
    @JsonKey("ConfirmPassword")
    var confirmPassword: String?
)
