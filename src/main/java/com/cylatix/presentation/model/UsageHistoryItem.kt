/*
 * Describes one usage record read from JSON by Gson, and every field is nullable. Times stay raw
 * strings rather than parsed dates. The charged and data amounts are doubles, durations and type
 * are integers, and the calling, dialed and billing numbers are strings.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class UsageHistoryItem(
    @SerializedName("subscribeId")
    var subscribeId: Int?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("transactionTime")
    var transactionTime: String?,

    @SerializedName("disconnectTime")
    var disconnectTime: String?,

    @SerializedName("amountCharged")
    var amountCharged: Double?,

    @SerializedName("dataAmount")
    var dataAmount: Double?,

    @SerializedName("duration")
    var duration: Int?,

    @SerializedName("chargeableDuration")
    var chargeableDuration: Int?,

    @SerializedName("callingNumber")
    var callingNumber: String?,

    @SerializedName("dialedNumber")
    var dialedNumber: String?,

    @SerializedName("billingNumber")
    var billingNumber: String?,

    @SerializedName("type")
    var type: Int?
)
