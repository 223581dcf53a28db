package com.selralin.cylatix.core.models.responses

import ab.b_2
import androidx.annotation.Keep
import java.time.LocalDateTime

/**
 * data is the only nullable field, so a response may carry no mgmSettings.
 */
@Keep
data class ExternalConfigResponse(
        @b_2("success")
        var success: Boolean,
        @b_2("code")
        var code: Int,
        @b_2("data")
        var data: Data?
) {
    @Keep
    data class Data(
            val mgmSettings: MgmSettings
    )

    /**
     * Only toDate is a LocalDateTime; fromDate and promoCodesExpiryDate stay strings callers must
     * parse.
     */
    @Keep
    data class MgmSettings(
            val fromDate: String,
            val isActive: Boolean,
            val maxCodeCount: Int,
            val promoCodesExpiryDate: String,
            val toDate: LocalDateTime
    )
}
