/*
 * Holds a code and msisdn that Gson maps to JSON keys "code" and "msisdn".
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest (
        @SerializedName("code") var code: String,
        @SerializedName("msisdn") var msisdn: String
)
