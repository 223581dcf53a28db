/*
 * One debt amount as a Double paired with an add-on name.
 */
package com.cylatix.presentation.model

data class DebtItem(
    val debt: Double,
    val addOnName: String
)
