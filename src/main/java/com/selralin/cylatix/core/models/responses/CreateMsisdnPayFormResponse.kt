/*
 * Holds a reply's numeric code, a status flag and an invoice link that may be null.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName

data class CreateMsisdnPayFormResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("status") val status: Boolean,
    @SerializedName("invoice_link") val invoiceLink: String?
)
