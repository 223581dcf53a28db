/*
 * Wraps one SubscriptionOptions value under the JSON key options.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class Options(
    @SerializedName("options") var options: SubscriptionOptions,
)
