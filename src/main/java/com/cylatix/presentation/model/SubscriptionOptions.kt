/*
 * Groups add-ons into three Gson-bound lists of the same AddOn type: active options, available
 * options and available promotions, each read from its JSON key.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class SubscriptionOptions (
    @SerializedName("activeOptions") var activeOptions: ArrayList<AddOn>,
    @SerializedName("availableOptions") var availableOptions: ArrayList<AddOn>,
    @SerializedName("availablePromotions") var availablePromotions: ArrayList<AddOn>,
)
