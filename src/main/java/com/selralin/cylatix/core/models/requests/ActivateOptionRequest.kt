/*
 * Gson request body carrying only the option ID, sent under the key OptionId.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

data class ActivateOptionRequest(
    @SerializedName("OptionId")
    var optionId: Int
)
