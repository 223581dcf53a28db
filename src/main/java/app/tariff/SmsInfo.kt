package app.tariff

/**
 * Not a data class, so instances compare by reference, not field values.
 */
class SmsInfo constructor(
    val unlimited: Boolean,
    val discount: Float,
    val price: Double,
    val cost: Double
)
