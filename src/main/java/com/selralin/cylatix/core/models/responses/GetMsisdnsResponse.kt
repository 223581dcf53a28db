/*
 * Wraps a reply that lists MSISDN strings. Its JSON keys are capitalized (Success, Error, Code,
 * Data, Msisdns), unlike the lowercase keys in the neighbouring response models.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GetMsisdnsResponse(
        @SerializedName("Success")
        val success: Boolean,
        @SerializedName("Error")
        val error: String,
        @SerializedName("Code")
        val code: Int,
        @SerializedName("Data")
        val data: Data
) {
    /**
     * The list of numbers sits one level down, under the Data key and then the Msisdns key.
     */
    data class Data(
            @SerializedName("Msisdns")
            val msisdns: List<String>
    )
}
