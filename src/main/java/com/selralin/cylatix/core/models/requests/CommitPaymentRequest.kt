package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * Amount is a whole Int; ShouldRedirect is sent as a JSON boolean.
 */
data class CommitPaymentRequest(
    @JsonKey("Amount")
    var amount: Int,
    @JsonKey("ShouldRedirect")
    var shouldRedirect: Boolean
)
