/*
 * Gson maps a reply with a success flag, the code key as an ErrorCode, and nullable Data.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import app.errors.ErrorCode

data class PaygResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("code")
    var exception: ErrorCode,
    @SerializedName("data")
    var data: Data?
) {

    /**
     * With no SerializedName here, JSON keys must match the names minutes, data and sms.
     */
    data class Data(
        val minutes: Double,
        val data: Double,
        val sms: Double
    )
}
