package com.selralin.cylatix.core.models.responses

import ab.b_2
import androidx.annotation.Keep

/**
 * Keys here are capitalized, unlike the lowercase keys in the other responses.
 */
@Keep
data class GetMsisdnsResponse(
        @b_2("Success")
        val success: Boolean,
        @b_2("Error")
        val error: String,
        @b_2("Code")
        val code: Int,
        @b_2("Data")
        val data: Data
) {
    data class Data(
            @b_2("Msisdns")
            val msisdns: List<String>
    )
}
