package com.selralin.cylatix.core.models.responses

import ab.b_2

/**
 * The "message" key fills error, and data may be null.
 */
data class OtpResponse(
    @b_2("data")
    var data: Boolean?,
    @b_2("success")
    var success: Boolean,
    @b_2("message")
    var error: String,
    @b_2("code")
    var code: Int
)
