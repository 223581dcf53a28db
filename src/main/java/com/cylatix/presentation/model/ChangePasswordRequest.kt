/*
 * Gson request body with a password, its confirmation and a secret code, under capitalized keys.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("Password")
    var password: String,
    @SerializedName("ConfirmPassword")
    var confirmPassword: String,
    @SerializedName("SecretCode")
    var secretCode: String
)
