package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * SearchTerm is nullable, so callers may list numbers without a filter.
 */
data class GetMsisdnsRequest(
    @JsonKey("OrderId")
    val orderId: Long,
    @JsonKey("SearchTerm")
    val searchTerm: String?
)
