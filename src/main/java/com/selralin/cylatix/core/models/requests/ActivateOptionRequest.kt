package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * Sends only the option id, under wire key "OptionId".
 */
data class ActivateOptionRequest(
    @JsonKey("OptionId")
    var optionId: Int
)
