/*
 * Gson request body pairing an option ID with a SimChangeAction, under the keys OptionId and
 * ActionType.
 */
package com.selralin.cylatix.core.models.requests

import app.bottomsheet.SimChangeAction
import com.google.gson.annotations.SerializedName

data class ActionWithOptionRequest(
    @SerializedName("OptionId")
    var optionId: Int,
    @SerializedName("ActionType")
    var actionType: SimChangeAction
)
