/*
 * Gson request body whose msisdn is sent under the JSON key UserName.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

data class CheckMsisdnRequest(
    @SerializedName("UserName")
    var msisdn: String
)
