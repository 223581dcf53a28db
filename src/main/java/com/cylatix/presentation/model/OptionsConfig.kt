/*
 * Carries the ids of options to hide; the list may be null.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class OptionsConfig(
    @SerializedName("hiddenOptionIds") var hiddenOptionIds: ArrayList<Int>?,
)
