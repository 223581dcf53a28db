package com.selralin.cylatix.core.models.responses

import ab.b_2
import androidx.annotation.Keep

/**
 * Property url is paired with the key "response", not "url".
 */
@Keep
data class KycStartResponse(
        @b_2("status")
        val status: Boolean,
        @b_2("code")
        val code: Int,
        @b_2("response")
        val url: String
)
