/*
 * Login body that maps msisdn to UserName and password to Password, with @Keep so code shrinking
 * keeps the class.
 */
package com.selralin.cylatix.core.models.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginRequest(
    @SerializedName("UserName")
    var msisdn: String,
    @SerializedName("Password")
    var password: String
)
