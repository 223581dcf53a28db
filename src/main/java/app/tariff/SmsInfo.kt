/*
 * Plain SMS quota holder; not being a data class, instances compare by reference.
 */
package app.tariff

class SmsInfo constructor(
    val visible: Boolean,
    val progress: Float,
    val left: Double,
    val limit: Double
)
