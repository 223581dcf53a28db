/*
 * Gson request body carrying a single token under the JSON key fcmToken.
 */
package com.selralin.cylatix.core.models.requests

import com.google.gson.annotations.SerializedName

data class RegisterFcmTokenRequest(@SerializedName("fcmToken") val token: String)
