/*
 * Gson-serialized login credentials sent under capitalized JSON keys.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

/**
 * IsResolved defaults to true unless the caller passes it.
 */
data class LoginRequest(
    @SerializedName("UserName")
    var username: String,
    @SerializedName("Password")
    var password: String,
    @SerializedName("IsResolved")
    var IsResolved: Boolean = true
)
