package app.tariff

/**
 * The voice card of the tariff: whether it shows, whether it counts as unlimited, the share left,
 * and the minutes left of the limit.
 */
class VoiceInfo constructor(
    val visible: Boolean,
    val unlimited: Boolean,
    val progress: Float,
    val left: Double,
    val limit: Double
)
