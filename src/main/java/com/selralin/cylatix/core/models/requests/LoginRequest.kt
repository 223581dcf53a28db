package com.selralin.cylatix.core.models.requests

import androidx.annotation.Keep
import serialization.JsonKey

@Keep
data class LoginRequest(
    @JsonKey("UserName")
    var msisdn: String,
    @JsonKey("Password")
    var password: String
)
