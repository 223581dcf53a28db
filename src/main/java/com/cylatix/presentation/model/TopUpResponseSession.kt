/*
 * Pairs an optional top-up result with a flag telling whether the session expired.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class TopUpResponseSession(
    @SerializedName("topUp")
    var topUp: TopUp?,

    @SerializedName("isSessionExpired")
    var isSessionExpired: Boolean
)
