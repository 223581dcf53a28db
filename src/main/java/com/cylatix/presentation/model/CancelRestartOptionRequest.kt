/*
 * Gson request body with an option id and an action type, both strings, under capitalized keys.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class CancelRestartOptionRequest(
    @SerializedName("OptionId")
    var optionId: String,
    @SerializedName("ActionType")
    var actionType: String
)
