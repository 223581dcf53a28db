/*
 * Models a JSON reply with a success flag, a numeric code and optional data that holds
 * mgmSettings. The outer fields map through @SerializedName, while the nested classes depend on
 * their property names matching the JSON keys.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class ExternalConfigResponse(
        @SerializedName("success")
        var success: Boolean,
        @SerializedName("code")
        var code: Int,
        @SerializedName("data")
        var data: Data?
) {
    @Keep
    data class Data(
            val mgmSettings: MgmSettings
    )

    @Keep
    data class MgmSettings(
            val fromDate: String,
            val isActive: Boolean,
            val maxCodeCount: Int,
            val promoCodesExpiryDate: String,
            val toDate: LocalDateTime
    )
}
