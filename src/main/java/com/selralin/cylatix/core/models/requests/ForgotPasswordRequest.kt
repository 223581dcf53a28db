/*
 * Gson request body that sends the msisdn under the JSON key UserName.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("UserName")
    var msisdn: String
)
