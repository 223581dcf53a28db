package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * Used to reserve a Sim and Msisdn for an order
 */
data class ReserveSimAndMsisdnRequest(
    @JsonKey("OrderId")
    val orderId: Long,
    @JsonKey("Msisdn")
    val msisdn: String,
    @JsonKey("Sim")
    val sim: String
)
