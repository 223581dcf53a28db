/*
 * Holds two lists of text messages, one named Password and one UserName.
 */
package com.selralin.cylatix.core.models.responses

data class Errors(
    val Password: List<String>,
    val UserName: List<String>
)
