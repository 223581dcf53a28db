/*
 * Gson reads and writes six string fields, each under a JSON key spelled exactly like its property
 * name.
 */
package com.cylatix.presentation.model

import com.google.gson.annotations.SerializedName

data class SimData(
    @SerializedName("iccid")
    var iccid:String,
    @SerializedName("id")
    var id:String,
    @SerializedName("puk1")
    var puk1:String,
    @SerializedName("puk2")
    var puk2:String,
    @SerializedName("pin1")
    var pin1:String,
    @SerializedName("pin2")
    var pin2:String
)
