package com.selralin.cylatix.core.models.responses

import ab.b_2

data class VoucherPaymentResponse(
    @b_2("success") var success: Boolean,
    @b_2("code") var code: Int
)
