/*
 * Gson request body pairing an entered code with an msisdn sent under the key MSISDN.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

data class OtpConfirmationRequest(
    @SerializedName("Code")
    var code: String,
    @SerializedName("MSISDN")
    var msisdn: String
)
