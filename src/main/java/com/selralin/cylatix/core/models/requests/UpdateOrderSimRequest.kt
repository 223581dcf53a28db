/*
 * Request body pairing an order id with an MSISDN and SIM value, sent under capitalized JSON keys.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

data class UpdateOrderSimRequest(
    @SerializedName("OrderId")
    val orderId: Long,
    @SerializedName("Msisdn")
    val msisdn: String,
    @SerializedName("Sim")
    val sim: String
)
