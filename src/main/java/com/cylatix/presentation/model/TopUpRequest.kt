/*
 * Gson request body carrying a whole-number top-up amount under the JSON key Amount.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class TopUpRequest(
    @SerializedName("Amount")
    var amount: Int
)
