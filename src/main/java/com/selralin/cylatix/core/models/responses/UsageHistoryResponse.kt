/*
 * Holds one page of usage-history records together with the paging counts that place that page
 * within the full result set.
 */
package com.selralin.cylatix.core.models.responses

import app.bottomsheet.ServiceCategory
import java.time.Duration
import java.time.LocalDateTime

/**
 * hasNext and hasPrevious are stored as given, not computed from currentPage and totalPages.
 */
data class UsageHistoryResponse(
    val code: Int,
    val currentPage: Int,
    val `data`: List<Data>,
    val hasNext: Boolean,
    val hasPrevious: Boolean,
    val message: Any,
    val pageSize: Int,
    val success: Boolean,
    val totalCount: Int,
    val totalPages: Int
){
    /**
     * One usage record: chargeableDuration is a java.time Duration while duration is a plain Int,
     * and both timestamps are LocalDateTime values with no time zone.
     */
    data class Data(
        val amdocsSubsID: Int,
        val amountCharged: Double,
        val billingNumber: String,
        val callingNumber: String,
        val chargeableDuration: Duration,
        val dataAmount: Double,
        val description: Any,
        val dialedNumber: String,
        val disconnectTime: LocalDateTime,
        val duration: Int,
        val subscriberId: Any,
        val transactionTime: LocalDateTime,
        val type: ServiceCategory
    )
}
