package app.tariff

/**
 * Like SmsInfo, compared by reference; adds a roaming flag.
 */
class TrafficInfo constructor(
    val unlimited: Boolean,
    val roaming: Boolean,
    val discount: Float,
    val price: Double,
    val cost: Double
)
