/*
 * Gson maps an order-status update reply. Unlike the SIM replies, its Error key is read as an
 * integer.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class UpdateOrderStatusResponse(
    @SerializedName("Success") val success: Boolean,
    @SerializedName("Error") val error: Int,
    @SerializedName("Code") val code: Int
)
