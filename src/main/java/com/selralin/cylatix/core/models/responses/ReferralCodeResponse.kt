/*
 * Gson maps a reply with success, a numeric code and a nullable ReferralCodeModel under data.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class ReferralCodeResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("code")
    var code: Int,
    @SerializedName("data")
    var data: ReferralCodeModel?
)
