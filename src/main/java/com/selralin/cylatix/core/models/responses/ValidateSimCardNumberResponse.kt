/*
 * Gson maps a success flag, a text error and a numeric code; here error is a String, not an Int.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class ValidateSimCardNumberResponse(
    @SerializedName("Success") val success: Boolean,
    @SerializedName("Error") val error: String,
    @SerializedName("Code") val code: Int
)
