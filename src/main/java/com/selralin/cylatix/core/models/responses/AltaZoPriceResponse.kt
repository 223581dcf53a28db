/*
 * Holds a number's price reply, which Gson reads from JSON with capitalized keys.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class AltaZoPriceResponse(
    @SerializedName("Success")
    val success: Boolean,
    @SerializedName("Error")
    val error: Int,
    @SerializedName("Code")
    val code: Int,
    @SerializedName("Data")
    val data: MsisdnPrice
) {
    /**
     * Wraps the object under Data, so the price is read as data.price.
     */
    data class MsisdnPrice(
        @SerializedName("MsisdnPrice")
        val price: Double
    )
}
