/*
 * Wraps a single option id, sent under the JSON key OptionId.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class OptionActionRequest(
    @SerializedName("OptionId") var optionId: Int,
)
