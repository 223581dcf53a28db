package com.selralin.cylatix.core.models.requests

import app.bottomsheet.SimChangeAction
import serialization.JsonKey

/**
 * Request body pairing an option id with a SimChangeAction, sent under PascalCase wire keys.
 */
data class ActionWithOptionRequest(
    @JsonKey("OptionId")
    var optionId: Int,
    @JsonKey("ActionType")
    var actionType: SimChangeAction
)
