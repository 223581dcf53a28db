/*
 * Gson maps the JSON keys "chiamami" and "richiamami" to two Service values.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class Services(
    @SerializedName("chiamami")
    var chiamami:Service,
    @SerializedName("richiamami")
    var richiamami:Service,
)
