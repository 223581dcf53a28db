package app.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.util.MaskSlots
import app.util.formatMask
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Number, name and mask formats of the screens. Numbers use the Italian style: a comma before the
 * decimals ("9,99"); amounts always show two decimals, quantities only the decimals they have.
 */
object FormatUtils {

    private val symbols = DecimalFormatSymbols(Locale.ITALY)

    /** An amount of money: "9,99", "10,00". */
    fun format(value: Double): String = DecimalFormat("0.00", symbols).format(value)

    fun formatPrice(value: Double): String = format(value)

    fun formatAmount(value: Double): String = format(value)

    /** A quantity with at most two decimals and none that are zero: "1,5", "10". */
    private fun quantity(value: Double): String =
        DecimalFormat("0.##", symbols).format(BigDecimal(value).setScale(2, RoundingMode.HALF_UP))

    /** Gigabytes. */
    fun formatData(value: Double): String = quantity(value)

    fun formatGigabytes(value: Double): String = quantity(value)

    fun formatGigabytesCount(value: Double): String = quantity(value)

    /** Whole minutes. */
    fun formatMinutes(value: Double): String = value.toLong().toString()

    fun formatVoice(value: Double): String = formatMinutes(value)

    /** An offer's name as shown: without surrounding spaces. */
    fun formatName(name: String): String = name.trim()

    fun formatTariffName(name: String): String = formatName(name)

    // A mask's slots, under the names the screens ask for them.
    fun maskSlots(mask: String): MaskSlots = formatMask(mask)

    fun maskTokens(mask: String): MaskSlots = formatMask(mask)

    fun parseMask(mask: String): MaskSlots = formatMask(mask)

    fun toMask(mask: String): MaskSlots = formatMask(mask)

    fun toPattern(mask: String): MaskSlots = formatMask(mask)

    /** The coroutine scope of a lifecycle. */
    fun coroutineScope(lifecycle: Lifecycle): CoroutineScope = lifecycle.coroutineScope
}
