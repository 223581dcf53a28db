/*
 * Carries one token string, which Gson writes under the key fcmToken.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class RegisterTokenRequest(
    @SerializedName("fcmToken") var fcmToken: String,
)
