package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * The wire key "fcmToken" is lowerCamel, unlike the PascalCase keys elsewhere.
 */
data class RegisterFcmTokenRequest(@JsonKey("fcmToken") val token: String)
