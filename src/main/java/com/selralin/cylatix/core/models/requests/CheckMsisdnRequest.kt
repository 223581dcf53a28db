package com.selralin.cylatix.core.models.requests

import serialization.JsonKey

/**
 * The number goes out under wire key "UserName", not "Msisdn".
 */
data class CheckMsisdnRequest(
    @JsonKey("UserName")
    var msisdn: String
)
