/*
 * Gson maps an OTP reply; the JSON message key fills error, and data may be null.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class OtpResponse(
    @SerializedName("data")
    var data: Boolean?,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("message")
    var error: String,
    @SerializedName("code")
    var code: Int
)
