/*
 * Gson request body for password recovery, with msisdn as UserName, otpCode as SecretCode, and a
 * new password with its confirmation. Every field may be null.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

class RecoverPasswordRequest(
    @SerializedName("UserName")
    var msisdn: String?,
    @SerializedName("SecretCode")
    var otpCode: String?,
    @SerializedName("Password")
    var password: String?,
    @SerializedName("ConfirmPassword")
    var confirmPassword: String?
)
