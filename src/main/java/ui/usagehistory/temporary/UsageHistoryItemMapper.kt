/*
 * Builds one display row from a usage-history record: a title, subtitle, time text, cost text and
 * date. The record's service category picks how title and subtitle are filled, and all text comes
 * from the view model's data store. The charged amount becomes the cost text, and the transaction
 * time supplies both the time label and the row's date.
 */
package ui.usagehistory.temporary

import com.selralin.cylatix.R
import app.bottomsheet.ServiceCategory
import com.selralin.cylatix.core.models.responses.UsageHistoryResponse
import app.usage.UsageHistoryItem
import core.utils.formatAmount
import core.utils.formatDescription
import core.utils.formatGigabytes
import core.utils.formatPhoneNumber
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs

class UsageHistoryItemMapper(private val viewModel: UsageHistoryTemporaryViewModel) {

    fun map(value: UsageHistoryResponse.Data): UsageHistoryItem = with(value) {
        // Only a nonzero charge produces cost text, and abs drops its sign, so -2.5 and 2.5 format
        // the same; a zero charge leaves cost empty.
        var cost = if (amountCharged != 0.0) viewModel.dataStore.getFormattedText(
            R.string.usage_history_cost_format_text,
            abs(amountCharged).formatAmount(),
        ) else ""
        var title = ""
        var subtitle = ""
        // Categories not listed below leave title and subtitle empty.
        when (type) {
            ServiceCategory.Sms, ServiceCategory.SmsRoaming, ServiceCategory.SmsInternational -> {
                title = dialedNumber.formatPhoneNumber()
                subtitle = viewModel.dataStore.getText(R.string.usage_history_sms_text)
            }
            ServiceCategory.Voice, ServiceCategory.VoiceRoaming, ServiceCategory.VoiceInternational -> {
                title = dialedNumber.formatPhoneNumber()
                subtitle = when {
                    // Hours are taken mod 24, so a call of a day or longer loses whole days. For
                    // 3725 s this gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
                    chargeableDuration.toHours() >= 1 ->
                        viewModel.dataStore.getFormattedText(
                            R.string.usage_history_hhmmss_format_text,
                            (chargeableDuration.toHours() % 24).toInt().toString(),
                            (chargeableDuration.toMinutes() % 60).toInt().toString(),
                            (chargeableDuration.seconds % 60).toInt().toString(),
                        )
                    // Under an hour but at least a minute, 125 s gives 2 and 5; anything shorter
                    // shows the total seconds, such as 45.
                    chargeableDuration.toMinutes() >= 1 ->
                        viewModel.dataStore.getFormattedText(
                            R.string.usage_history_mmss_format_text,
                            (chargeableDuration.toMinutes() % 60).toInt().toString(),
                            (chargeableDuration.seconds % 60).toInt().toString(),
                        )
                    else ->
                        viewModel.dataStore.getFormattedText(
                            R.string.usage_history_ss_format_text,
                            chargeableDuration.seconds.toString(),
                        )
                }
            }
            ServiceCategory.Data, ServiceCategory.DataRoaming -> {
                title = viewModel.dataStore.getText(R.string.usage_history_data_session_text)
                val amount = dataAmount
                // Three cases. If amount ≤ 10, a fixed text is shown. If 10 < amount < 1048576,
                // amount/1024 is shown with two decimals and a German comma: 2048 gives "2,00".
                // Otherwise gigabytes are shown plus the whole megabytes of amount % 1048576:
                // 1572864 leaves 524288, which gives "512".
                subtitle =
                    if ((amount / 1024 / 1024).toInt() == 0 && amount > 10) viewModel.dataStore.getFormattedText(
                        R.string.usage_history_data_format_mb_text,
                        String.format(Locale.GERMAN, "%.2f", amount / 1024),
                    ) else if (amount <= 10) viewModel.dataStore.getText(R.string.usage_history_data_format_0_1mb_text) else viewModel.dataStore.getFormattedText(
                        R.string.usage_history_data_format_gb_mb_text,
                        amount.formatGigabytes(),
                        ((amount % (1024 * 1024)) / 1024).toInt().toString(),
                    )
            }
            // The charge becomes the subtitle and cost is cleared, so the amount is shown only
            // once for this category.
            ServiceCategory.TransactionLog -> {
                title = description.toString().formatDescription()
                subtitle = cost
                cost = ""
            }
            else -> {
            }
        }
        // Both patterns give 24-hour HH:mm. Only the exact locales Locale.ITALIAN and Locale.ITALY
        // use the default formatter locale; any other default, including other Italian regions,
        // formats with Locale.UK.
        val transactionTimeText = transactionTime.run {
            val locale = Locale.getDefault()
            if (locale == Locale.ITALIAN || locale == Locale.ITALY) format(DateTimeFormatter.ofPattern("HH:mm"))
            else format(DateTimeFormatter.ofPattern("HH:mm", Locale.UK))
        }
        // The row's date is the record's transactionTime reduced to its local date.
        UsageHistoryItem(
            title,
            subtitle,
            transactionTimeText,
            cost,
            value.transactionTime.toLocalDate(),
        )
    }
}
