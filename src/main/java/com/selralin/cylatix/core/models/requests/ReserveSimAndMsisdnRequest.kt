package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Used to reserve a Sim and Msisdn for an order
 */
data class ReserveSimAndMsisdnRequest(
    @SerializedName("OrderId")
    val orderId: Long,
    @SerializedName("Msisdn")
    val msisdn: String,
    @SerializedName("Sim")
    val sim: String
)
