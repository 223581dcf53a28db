/*
 * Generic Gson-mapped response envelope with a success flag, error text, a numeric code and a
 * payload of type T.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("error")
    var error: String,
    @SerializedName("code")
    var code: Int,
    @SerializedName("data")
    var data: T,
)
