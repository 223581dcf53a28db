/*
 * Holds the reply to a forgot-password request: a success flag, nullable error text, a numeric
 * code and a nullable LocalDateTime as its data.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class ForgotPasswordResponse(
        @SerializedName("success")
        var success: Boolean,
        @SerializedName("error")
        val error: String?,
        @SerializedName("code")
        var code: Int ,
        @SerializedName("data")
        var data: LocalDateTime?

) {
}
