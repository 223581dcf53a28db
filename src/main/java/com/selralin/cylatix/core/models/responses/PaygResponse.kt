package com.selralin.cylatix.core.models.responses

import ab.b_2
import app.errors.ErrorCode

data class PaygResponse(
    @b_2("success")
    var success: Boolean,
    @b_2("code")
    var exception: ErrorCode,
    @b_2("data")
    var data: Data?
) {

    /**
     * Unlike the outer fields, these carry no key annotation at all.
     */
    data class Data(
        val minutes: Double,
        val data: Double,
        val sms: Double
    )
}
