/*
 * Holds one text under the JSON keys it and en, and either may be null.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class Translation(
    @SerializedName("it")
    var it: String?,

    @SerializedName("en")
    var en: String?
)
