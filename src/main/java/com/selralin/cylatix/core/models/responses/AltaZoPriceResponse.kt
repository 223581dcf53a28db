package com.selralin.cylatix.core.models.responses

import ab.b_2

/**
 * These keys are capitalised, unlike the lowercase keys of the other responses.
 */
data class AltaZoPriceResponse(
    @b_2("Success")
    val success: Boolean,
    @b_2("Error")
    val error: Int,
    @b_2("Code")
    val code: Int,
    @b_2("Data")
    val data: MsisdnPrice
) {
    data class MsisdnPrice(
        @b_2("MsisdnPrice")
        val price: Double
    )
}
