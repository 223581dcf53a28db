/*
 * Gson-mapped list of BringFriendCode entries with a count and a maximum count; the list may be
 * null.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class BringFriendData(
    @SerializedName("codes")
    var codes: ArrayList<BringFriendCode>?,
    @SerializedName("count")
    var count: Int,
    @SerializedName("maxCodesCount")
    var maxCodesCount: Int,
)
