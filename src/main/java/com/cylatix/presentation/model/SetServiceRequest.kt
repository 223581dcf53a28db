/*
 * Gson reads and writes both integers under the keys "OptionId" and "ActionType".
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class SetServiceRequest(
    @SerializedName("OptionId")
    var optionId:Int,
    @SerializedName("ActionType")
    var actionType:Int,
)
