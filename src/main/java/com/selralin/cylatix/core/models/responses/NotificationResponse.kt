/*
 * Response carrying a success flag, an integer code and a nullable list of notification entries.
 */
package com.selralin.cylatix.core.models.responses

import java.time.LocalDateTime

data class NotificationResponse(
    val success: Boolean,
    val code: Int,

    val data: List<Data>?
){
    /**
     * Each entry's date is a LocalDateTime, so it carries no time zone or offset.
     */
    data class Data(
        val id: Long,
        val title: String,
        val type: Int,
        val message: String,
        val statusId: Int,
        val date: LocalDateTime
    )
}
