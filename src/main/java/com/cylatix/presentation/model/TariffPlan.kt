/*
 * Gson-mapped tariff plan: id and name are required, while price and included options are nullable
 * strings.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class TariffPlan(
    @SerializedName("id")
    var id: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("price")
    var price: String?,

    @SerializedName("includedOptions")
    var includedOptions: String?
)
