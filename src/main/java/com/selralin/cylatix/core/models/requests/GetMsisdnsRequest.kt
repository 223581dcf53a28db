/*
 * Gson request body with an order ID and a search term that may be null.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

data class GetMsisdnsRequest(
    @SerializedName("OrderId")
    val orderId: Long,
    @SerializedName("SearchTerm")
    val searchTerm: String?
)
