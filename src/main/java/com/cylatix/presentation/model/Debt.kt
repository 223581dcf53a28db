/*
 * Holds DebtItem entries; overallDebt is a separate mutable field, not computed from them.
 */
package com.cylatix.presentation.model

import java.util.ArrayList

data class Debt(
    val debtItems: ArrayList<DebtItem>,
    var overallDebt: Double
)
