/*
 * Gson-mapped wallet data where only balance is non-nullable; type and expirationDate may be null.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class Wallet (
        @SerializedName("type") var type: String?,
        @SerializedName("balance") var balance: Double,
        @SerializedName("expirationDate") var expirationDate: Int?
)
