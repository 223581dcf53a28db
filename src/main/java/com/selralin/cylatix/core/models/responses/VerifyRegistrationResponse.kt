/*
 * Holds errors, status, title and traceId, with no serialized-name annotations.
 */
package com.selralin.cylatix.core.models.responses

data class VerifyRegistrationResponse(
    val errors: Errors,
    val status: Int,
    val title: String,
    val traceId: String
)
