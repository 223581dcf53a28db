/*
 * Describes one service as Gson reads it; only renewalDate may be null, and price is a whole Int.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class Service(
    @SerializedName("isActive") var isActive: Boolean,
    @SerializedName("serviceName") var serviceName: String,
    @SerializedName("serviceDescription") var serviceDescription: String,
    @SerializedName("renewalDate") var renewalDate: String?,
    @SerializedName("price") var price: Int,
)
