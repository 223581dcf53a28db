/*
 * Request body carrying a username, which Gson writes under the JSON key UserName.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class UsernameRequest(
    @SerializedName("UserName")
    var username: String
)
