/*
 * Response to an MSISDN payment check; its JSON keys are capitalized, unlike CheckMsisdnResponse,
 * and data is a nullable String.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import app.errors.ErrorCode

class CheckPayMsisdnResponse(
    @SerializedName("Success") var success: Boolean,
    @SerializedName("Code") var exception: ErrorCode,
    @SerializedName("Data") var data: String?
)
