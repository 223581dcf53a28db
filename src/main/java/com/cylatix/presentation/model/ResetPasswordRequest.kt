/*
 * Bundles password reset fields; Gson maps each camel-case property to a capitalized key such as
 * UserName.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("UserName") var username: String,
    @SerializedName("Password") var password: String,
    @SerializedName("ConfirmPassword") var confirmPassword: String,
    @SerializedName("SecretCode") var secretCode: String,
)
