/*
 * Carries the reply to a KYC start request. The JSON key response is read into url, next to a
 * boolean status and a numeric code.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class KycStartResponse(
        @SerializedName("status")
        val status: Boolean,
        @SerializedName("code")
        val code: Int,
        @SerializedName("response")
        val url: String
)
