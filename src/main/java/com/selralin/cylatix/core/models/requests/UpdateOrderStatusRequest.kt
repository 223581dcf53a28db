/*
 * Request body that sets the status of one order, sent under capitalized JSON keys.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName
import app.activation2.ActivationStatus

/**
 * A caller that omits statusId sends WaitingKYCStartByCustomer.
 */
data class UpdateOrderStatusRequest(
    @SerializedName("OrderId")
    val orderId:Long,
    @SerializedName("StatusId")
    val statusId: ActivationStatus = ActivationStatus.WaitingKYCStartByCustomer
)
