/*
 * Gson maps the reply to a SIM update on an order, reading capitalised Success, Error and Code
 * keys.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class UpdateOrderSimResponse(
    @SerializedName("Success") val success: Boolean,
    @SerializedName("Error") val error: String,
    @SerializedName("Code") val code: Int
)
