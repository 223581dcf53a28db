/*
 * Gson fills the one flag; it stays null when the JSON omits the key.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("areExtServicesEnabled")
    var areExtServicesEnabled:Boolean?
)
