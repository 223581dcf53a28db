/*
 * Holds one notification read by Gson; each property is bound through @SerializedName to the
 * same-named JSON key.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("id") var id: Int,
    @SerializedName("type") var type: Int,
    @SerializedName("title") var title: String,
    @SerializedName("message") var message: String,
    @SerializedName("statusId") var statusId: Int,
    @SerializedName("date") var date: String,
)
