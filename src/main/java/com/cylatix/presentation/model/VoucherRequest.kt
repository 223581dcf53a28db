/*
 * Wraps a voucher code that Gson maps to the JSON key "VoucherCode".
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class VoucherRequest(
        @SerializedName("VoucherCode") var voucherCode: String
)
