/*
 * Gson-mapped response with a success flag, an ErrorCode read from the JSON "code" key, and
 * nullable data.
 */
package com.selralin.cylatix.core.models.responses

import com.google.gson.annotations.SerializedName
import app.errors.ErrorCode

data class LoginsResponse(

    @SerializedName("success")
    var success: Boolean,

    @SerializedName("code")
    var exception: ErrorCode,

    @SerializedName("data")
    var data: Data?
)
{
    /**
     * failedLogins can be null even when data is present.
     */
    data class Data(

        @SerializedName("failedLogins")
        var failedLogins: Int?
    )
}
