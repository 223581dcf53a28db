/*
 * Gson maps a referral-code list reply here: status fields sit outside, and the codes payload
 * inside may be null.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class ReferralCodesListResponse (
        @SerializedName("success") var success: Boolean,
        @SerializedName("code") var code: Int,
        @SerializedName("data") var data: Data?)
{
    /**
     * Without annotations, Gson matches the JSON keys to these property names exactly.
     */
    data class Data(
            val codes: MutableList<ReferralCodeModel>?,
            val count: Int,
            val maxCodeCount: Int
    )

}
