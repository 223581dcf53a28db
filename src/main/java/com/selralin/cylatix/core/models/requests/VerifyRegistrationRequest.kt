/*
 * Registration verification body with mutable, nullable fields.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

/**
 * The msisdn property goes out under the JSON key UserName, not Msisdn.
 */
data class VerifyRegistrationRequest(
    @SerializedName("UserName")
    var msisdn: String?,
    @SerializedName("Password")
    var password: String?,
    @SerializedName("ConfirmPassword")
    var confirmPassword: String?
)
