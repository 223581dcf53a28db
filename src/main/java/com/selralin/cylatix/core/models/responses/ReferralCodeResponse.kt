package com.selralin.cylatix.core.models.responses

import ab.b_2

/**
 * Here code is a plain Int, not ErrorCode, and data may be null.
 */
data class ReferralCodeResponse(
    @b_2("success")
    var success: Boolean,
    @b_2("code")
    var code: Int,
    @b_2("data")
    var data: ReferralCodeModel?
)
