package app.tariff

/**
 * Like SmsInfo, compared by reference; adds an unlimited flag.
 */
class TrafficInfo constructor(
    val visible: Boolean,
    val unlimited: Boolean,
    val progress: Float,
    val limit: Double,
    val left: Double
)
