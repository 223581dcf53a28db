package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Used for creating form for paying for msisdn
 */
data class CreateMsisdnPayFormRequest(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("sim")
    val sim: String
)
