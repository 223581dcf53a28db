/*
 * Holds one option's prices and debt, the actions allowed on it, its remaining and total data, SMS
 * and voice quotas with separate EU figures, its end date and its status.
 */
package com.selralin.cylatix.core.models.responses

import app.login.state.SubscriptionStatus
import java.time.LocalDateTime

/**
 * Only dependantOptionIds, endDate and endDateString may be null, so readers must check them.
 * description and status are typed Any and need a type check before use. As a data class, its
 * equality and copy cover every field listed.
 */
data class Option(
    val activationPrice: Double,
    val activationsCount: Int,
    val canCancel: Boolean,
    val canDeactivate: Boolean,
    val canHaveMultipleActivations: Boolean,
    val canRestart: Boolean,
    val continousRenewCount: Int,
    val dataLeft: Double,
    val dataLeftEu: Double,
    val dataLimit: Double,
    val dataLimitEu: Double,
    val debt: Double,
    val dependantOptionIds: List<Int>?,
    val description: Any,
    val endDate: LocalDateTime?,
    val endDateString: String?,
    val id: Int,
    val incompatibleOptionIds: List<Int>,
    val isActive: Boolean,
    val isPromotion: Boolean,
    val key: Int,
    val monthlyPrice: Double,
    val name: String,
    val smsLeft: Double,
    val smsLeftEu: Double,
    val smsLimit: Double,
    val smsLimitEu: Double,
    val status: Any,
    val statusId: SubscriptionStatus,
    val type: String,
    val voiceAdditionalLeft: Double,
    val voiceAdditionalLimit: Double,
    val voiceLeft: Double,
    val voiceLeftEu: Double,
    val voiceLimit: Double,
    val voiceLimitEu: Double,
    val voiceOffNetLeft: Double,
    val voiceOffNetLimit: Double
)
