/*
 * Gson maps a SIM and number reservation reply onto these fields, reading capitalised Success,
 * Error and Code keys.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class ReserveSimAndMsisdnResponse(
        @SerializedName("Success") val success: Boolean,
        @SerializedName("Error") val error: String,
        @SerializedName("Code") val code: Int
)
