/*
 * Wraps one ExternalConfig read from the JSON key mgmSettings.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class ExternalConfigSettings(
    @SerializedName("mgmSettings")
    var settings: ExternalConfig?
)
