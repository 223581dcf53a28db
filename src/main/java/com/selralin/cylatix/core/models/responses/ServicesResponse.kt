/*
 * Holds a services reply. With no annotations, Gson matches keys to property names, and error
 * keeps any JSON type.
 */
package com.selralin.cylatix.core.models.responses

data class ServicesResponse(
        val code: Int,
        val data: List<Option>?,
        val error: Any,
        val success: Boolean
)
