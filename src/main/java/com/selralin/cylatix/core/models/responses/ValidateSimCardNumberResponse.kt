package com.selralin.cylatix.core.models.responses

import ab.b_2

data class ValidateSimCardNumberResponse(
    @b_2("Success") val success: Boolean,
    @b_2("Error") val error: String,
    @b_2("Code") val code: Int
)
