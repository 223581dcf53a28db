package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Request model for deleting notifications
 */
data class DeleteNotificationsRequest(
    @SerializedName("ids")
    var ids: ArrayList<Int>,
)
