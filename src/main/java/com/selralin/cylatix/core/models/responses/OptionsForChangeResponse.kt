/*
 * Gson maps a reply holding a success flag, the code key read as an ErrorCode, and a mutable list
 * of Option entries.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import app.errors.ErrorCode

data class OptionsForChangeResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("code")
    var exception: ErrorCode,
    @SerializedName("data")
    var data: MutableList<com.selralin.cylatix.core.models.responses.Option>
)
