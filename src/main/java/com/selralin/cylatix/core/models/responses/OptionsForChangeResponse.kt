package com.selralin.cylatix.core.models.responses

import ab.b_2
import app.errors.ErrorCode

/**
 * The "code" key fills exception, typed as ErrorCode rather than a number.
 */
data class OptionsForChangeResponse(
    @b_2("success")
    var success: Boolean,
    @b_2("code")
    var exception: ErrorCode,
    @b_2("data")
    var data: MutableList<com.selralin.cylatix.core.models.responses.Option>
)
