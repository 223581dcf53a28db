/*
 * Holds app configuration read by Gson, where keys such as optTopupAmountValues,
 * settingCurrencyCode, settingCommonLinks and txtReferSiteStar map to renamed Kotlin properties,
 * and grouped values sit in nested CommonLinks, Translation, Settings and OptionsConfig objects.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every property is nullable, so callers need to handle keys absent from the payload.
 */
data class MainConfig(
    @SerializedName("optTopupAmountValues")
    var optTopUpAmountValues: ArrayList<String>?,
    @SerializedName("settingVoiceDelimiter")
    var settingVoiceDelimiter: Int?,
    @SerializedName("settingDataDelimiter")
    var settingDataDelimiter: Int?,
    @SerializedName("settingUnlimitedVoice")
    var settingUnlimitedVoice: Int?,
    @SerializedName("settingsUnlimitedData")
    var settingsUnlimitedData: Double?,
    @SerializedName("settingCurrencyCode")
    var currencyCode: String?,
    @SerializedName("settingCommonLinks")
    var commonLinks: CommonLinks?,
    @SerializedName("txtReferSiteStar")
    var homeReferStar: Translation?,
    @SerializedName("labelSimSuspended")
    var labelSimSuspended: Translation?,
    @SerializedName("settings")
    var settings: Settings?,
    @SerializedName("optionsConfig")
    var optionsConfig: OptionsConfig?
)
