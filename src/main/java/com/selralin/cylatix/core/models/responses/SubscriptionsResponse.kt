/*
 * Models the JSON reply to a subscriptions request for Gson: an envelope with a success flag, an
 * error code and an optional payload, plus nested classes for the plan, SIM, wallets and operator
 * settings.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import exceptions.ExceptionCode
import java.time.LocalDateTime

data class SubscriptionsResponse(

    @SerializedName("success")
    var success: Boolean,

    @SerializedName("code")
    var exception: ExceptionCode,

    @SerializedName("data")
    var data: Data?,

    ) {

    data class Data(
        val dataUnlimited: Boolean,
        val deactivationDate: LocalDateTime,
        val isLCPSuspended: Boolean,
        val lastUpdated: LocalDateTime,
        val lng: String,
        val mvnoConfig: MvnoConfig?,
        val mvnoId: Int,
        val options: List<Option>?,
        val simData: SimData?,
        val subID: Int,
        val suspensionDate: LocalDateTime,
        val tarrifPlan: TariffPlan,
        val totalDataLeft: Double,
        val totalDataLimit: Double,
        val totalSMSLeft: Double,
        val totalSMSLimit: Double,
        val totalVoiceAdditionalLeft: Double,
        val totalVoiceAdditionalLimit: Double,
        val totalVoiceLeft: Double,
        val totalVoiceLimit: Double,
        val totalVoiceOffNetLeft: Double,
        val totalVoiceOffNetLimit: Double,
        val voiceAdditionalUnlimited: Boolean,
        val voiceOffNetUnlimited: Boolean,
        val voiceUnlimited: Boolean,
        val wallets: List<Wallet>
    )

    data class MvnoConfig(
        val optionsConfig: OptionsConfig,
        val settings: Settings,
        val settingVoiceDelimiter: Long,
        val settingDataDelimiter: Long,
        val settingUnlimitedVoice: Long,
        val settingsUnlimitedData: Long,
        val settingUnlimitedGB: Long
    )

    data class SimData(
        val iccid: String,
        val id: String,
        val pin1: String,
        val pin2: String,
        val puk1: String?,
        val puk2: String?
    )

    data class TariffPlan(
        val id: Int,
        val includedOptions: Any,
        val name: String,
        val price: String
    )

    data class Wallet(
        val balance: Double,
        val expirationDate: Any,
        val type: String
    )

    data class Settings(
        val areExtServicesEnabled: Boolean
    )

    data class OptionsConfig(
        val hiddenOptionIds: List<Int>
    )
}
