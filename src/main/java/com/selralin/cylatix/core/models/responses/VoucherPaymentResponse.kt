/*
 * Gson fills the lowercase success and code keys; both fields are mutable vars.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class VoucherPaymentResponse(
    @SerializedName("success") var success: Boolean,
    @SerializedName("code") var code: Int
)
