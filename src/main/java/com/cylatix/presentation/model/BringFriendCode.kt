/*
 * Gson-mapped code entry with an id, a numeric status, the code text and its creation time as a
 * string.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class BringFriendCode(
    @SerializedName("id")
    var id: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("code")
    var code: String,
    @SerializedName("createdOn")
    var createdOn: String,
)
