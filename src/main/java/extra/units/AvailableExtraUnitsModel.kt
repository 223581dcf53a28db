/*
 * Holds one extra-units package: its data amount, monthly price and activation price.
 */
package extra.units

data class AvailableExtraUnitsModel(
    val id: Int,
    val dataAmount: String,
    val monthlyPrice: Double,
    val activationPrice: Double,
)
