/*
 * Gson-mapped campaign settings whose fromDate and toDate keys map to dateFrom and dateTo.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves it null.
 */
data class ExternalConfig(
    @SerializedName("fromDate")
    var dateFrom: String?,
    @SerializedName("toDate")
    var dateTo: String?,
    @SerializedName("promoCodesExpiryDate")
    var promoCodesExpiryDate: String?,
    @SerializedName("maxCodes")
    var maxCodes: Int?,
    @SerializedName("isActive")
    var isActive: Boolean?
)
