/*
 * Data class bundling a tariff's name, optional end date, monthly price, and its traffic, SMS and
 * voice holders.
 */
package app.tariff

import java.time.LocalDateTime

data class TariffInfo constructor(
        val tariffName: CharSequence,
        val endDate: LocalDateTime?,
        val monthlyPrice: Double,
        val trafficInfo: TrafficInfo,
        val smsInfo: SmsInfo,
        val voiceInfo: VoiceInfo
) {
    /**
     * Labels the output Info; SmsInfo and TrafficInfo lack toString, so they print as class name
     * plus hash code.
     */
    override fun toString(): String =
        "Info(tariffName=$tariffName, endDate=$endDate, monthlyPrice=$monthlyPrice, trafficInfo=$trafficInfo, smsInfo=$smsInfo, voiceInfo=$voiceInfo)"
}
