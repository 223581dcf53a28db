/*
 * Request body carrying one voucher code to pay with, sent as VoucherCode.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

data class VoucherPaymentRequest(
    @SerializedName("VoucherCode")
    var vaucherCode: String
)
