/*
 * Generic response envelope with a success flag, error text and an ErrorCode.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.errors.ErrorCode

@Keep
data class BaseResponse(
    @SerializedName("success") var success: Boolean,
    @SerializedName("error") var error: String,
    @SerializedName("code") var exception: ErrorCode
)
