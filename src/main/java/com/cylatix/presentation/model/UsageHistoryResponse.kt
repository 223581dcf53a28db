/*
 * Holds one page of usage history with paging details: page number, page count, page size, total
 * count and flags for earlier or later pages. The item list may be null.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class UsageHistoryResponse(
    @SerializedName("currentPage")
    var currentPage: Int,

    @SerializedName("totalPages")
    var totalPages: Int,

    @SerializedName("pageSize")
    var pageSize: Int,

    @SerializedName("totalCount")
    var totalCount: Int,

    @SerializedName("hasPrevious")
    var hasPrevious: Boolean,

    @SerializedName("hasNext")
    var hasNext: Boolean,

    @SerializedName("data")
    var data: ArrayList<UsageHistoryItem>?
)
