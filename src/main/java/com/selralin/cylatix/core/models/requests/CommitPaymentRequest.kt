/*
 * Gson request body with an integer amount and a ShouldRedirect flag.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

data class CommitPaymentRequest(
    @SerializedName("Amount")
    var amount: Int,
    @SerializedName("ShouldRedirect")
    var shouldRedirect: Boolean
)
