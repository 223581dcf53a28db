/*
 * Gson-mapped pair of link strings under the Support and Privacy keys.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class CommonLinks(
    @SerializedName("Support")
    var support: String,
    @SerializedName("Privacy")
    var privacy: String
)
