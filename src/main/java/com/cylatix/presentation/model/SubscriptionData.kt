/*
 * Holds one subscription's state as Gson reads it from JSON: wallets, tariff plan, SIM details,
 * suspension and deactivation dates, and remaining voice, data and SMS allowances. @SerializedName
 * binds each property to its JSON key, so the Kotlin name can differ from the key. For example,
 * tariffPlan reads "tarrifPlan" and totalSmsLimit reads "totalSMSLimit".
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Voice allowances come in three groups (base, off-net and additional), each with a limit, an
 * unlimited flag and a remaining amount. Data and SMS have only a limit and a remaining amount,
 * and SMS counts are Int rather than Double.
 */
data class SubscriptionData(
    @SerializedName("wallets") var wallets: ArrayList<Wallet>,
    @SerializedName("tarrifPlan") var tariffPlan: TariffPlan,
    @SerializedName("simData") var simData: SimData,
    @SerializedName("suspensionDate") var suspensionDate: String?,
    @SerializedName("deactivationDate") var deactivationDate: String?,
    @SerializedName("totalVoiceLimit") var totalVoiceLimit: Double?,
    @SerializedName("voiceUnlimited") var voiceUnlimited: Boolean?,
    @SerializedName("totalVoiceLeft") var totalVoiceLeft: Double?,
    @SerializedName("totalVoiceOffNetLimit") var totalVoiceOffNetLimit: Double?,
    @SerializedName("voiceOffNetUnlimited") var voiceOffNetUnlimited: Boolean?,
    @SerializedName("totalVoiceOffNetLeft") var totalVoiceOffNetLeft: Double?,
    @SerializedName("totalVoiceAdditionalLimit") var totalVoiceAdditionalLimit: Double?,
    @SerializedName("voiceAdditionalUnlimited") var voiceAdditionalUnlimited: Boolean?,
    @SerializedName("totalVoiceAdditionalLeft") var totalVoiceAdditionalLeft: Double?,
    @SerializedName("totalDataLimit") var totalDataLimit: Double?,
    @SerializedName("totalDataLeft") var totalDataLeft: Double?,
    @SerializedName("totalSMSLimit") var totalSmsLimit: Int?,
    @SerializedName("totalSMSLeft") var totalSmsLeft: Int?,
    @SerializedName("subID") var subID: Int?,
    @SerializedName("lastUpdated") var lastUpdated: String,
    @SerializedName("lng") var lng: String?,
)
