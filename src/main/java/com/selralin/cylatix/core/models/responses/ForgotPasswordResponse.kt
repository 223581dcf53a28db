package com.selralin.cylatix.core.models.responses

import ab.b_2
import androidx.annotation.Keep
import java.time.LocalDateTime

/**
 * error and data are nullable; data holds a LocalDateTime, not a message.
 */
@Keep
data class ForgotPasswordResponse(
        @b_2("success")
        var success: Boolean,
        @b_2("error")
        val error: String?,
        @b_2("code")
        var code: Int ,
        @b_2("data")
        var data: LocalDateTime?

) {
}
