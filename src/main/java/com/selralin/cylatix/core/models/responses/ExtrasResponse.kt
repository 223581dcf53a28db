/*
 * Models an extras reply whose optional data holds a language, MVNO details and an options block.
 * The code is read into the ErrorCode type rather than as a plain number.
 */
package com.selralin.cylatix.core.models.responses

import androidx.annotation.Keep
import app.errors.ErrorCode

@Keep
data class ExtrasResponse(
        val code: ErrorCode,
        val `data`: Data?,
        val error: Any,
        val success: Boolean
) {
    @Keep
    data class Data(
            val lng: String,
            val mvnoConfig: Any,
            val mvnoId: Int,
            val options: Options
    )

    /**
     * All three option lists share the Option type. availablePromotions, together with mvnoConfig
     * and error above, are typed Any, so their contents reach callers unstructured.
     */
    @Keep
    data class Options(
            val activeOptions: List<Option>,
            val activeServices: List<Option>,
            val availableOptions: List<Option>,
            val availablePromotions: List<Any>,
            val totalOptionDebt: Double
    )
}
