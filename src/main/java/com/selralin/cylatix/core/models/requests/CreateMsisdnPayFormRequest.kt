package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * Used for creating form for paying for msisdn
 */
data class CreateMsisdnPayFormRequest(
    @JsonKey("order_id")
    val orderId: String,
    @JsonKey("amount")
    val amount: Float,
    @JsonKey("msisdn")
    val msisdn: String,
    @JsonKey("sim")
    val sim: String
)
