/*
 * Notification-check response with no @SerializedName, so Gson matches keys by property name.
 */
package com.selralin.cylatix.core.models.responses

data class CheckNotificationsResponse(
    val success: Boolean,
    val code: Int,
    val data: Boolean
)
