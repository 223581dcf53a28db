/*
 * Pairs a TopUp with accept, cancel and decline URLs, without @SerializedName annotations.
 */
package com.cylatix.presentation.model

data class PaymentResponse(
    var topUpData: TopUp,
    var acceptUrl: String,
    var cancelUrl: String,
    var declineUrl: String,
)
