package extra.units

/** An add-on pack offered on the units screen: its option id, amount text and prices. */
data class AvailableExtraUnitsModel(
    val id: Int,
    val dataAmount: String,
    val activationPrice: Double,
    val monthlyPrice: Double
)
