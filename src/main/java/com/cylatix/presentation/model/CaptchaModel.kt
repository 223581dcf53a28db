/*
 * Groups the captcha request body, which sends one token under the ResponseToken key.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

class CaptchaModel {
    data class VerifyCaptchaRequest(
        @SerializedName("ResponseToken")
        var responseToken: String,
    )
}
