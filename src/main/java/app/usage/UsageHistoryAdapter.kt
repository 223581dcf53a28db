/*
 * Binds paged usage-history rows into RecyclerView items. Each row's date header and separator are
 * worked out from the rows before and after it. onCreateViewHolder inflates the item layout.
 * onBindViewHolder reads the neighbouring items, formats the date for the locale and fills the
 * text fields, while UsageHistoryDiff decides which rows match.
 */
package app.usage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import com.selralin.cylatix.databinding.ItemUsageHistoryBinding
import app.usage.viewholder.UsageHistoryViewHolder
import app.usage.viewholder.UsageHistoryViewHolder.UsageHistoryItem
import java.time.format.DateTimeFormatter
import java.util.Locale

class UsageHistoryAdapter : PagingDataAdapter<UsageHistoryItem, UsageHistoryViewHolder>(UsageHistoryDiff.diffCallback) {

    override fun onBindViewHolder(holder: UsageHistoryViewHolder, position: Int) {
        //Working out whether to show the date header and the separator, also across pages
        val usageHistoryItem = getItem(position) ?: return
        // getItem throws for an index outside the list, for example -1 on the first row or one
        // past the last row, and any exception is treated as no neighbour.
        val previousUsageHistoryItem = try { getItem(position - 1) } catch (e: Exception) { null }
        val nextUsageHistoryItem = try { getItem(position + 1)} catch (e: Exception){ null }
        // A header shows on the first row or when the previous row's date is later. For example,
        // previous 5 May and current 4 May gives a header, while equal dates hide it.
        val showDate = previousUsageHistoryItem == null || previousUsageHistoryItem.date.isAfter(usageHistoryItem.date)
        // The separator shows only when the next row has the same date. A missing next row
        // compares unequal, so the last row has no separator.
        val displaySeparator = usageHistoryItem.date == nextUsageHistoryItem?.date


        //Displaying the date header
        holder.binding.apply {
            // Italian default locales use their own month names, and every other locale gets UK
            // English month names.
            tvDate.text = if (Locale.getDefault() == Locale.ITALY || Locale.getDefault() == Locale.ITALIAN){
                usageHistoryItem.date.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
            }else usageHistoryItem.date.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.UK))

            tvDate.isVisible = showDate
        }

        //Displaying the usage related texts
        holder.binding.apply {
            tvEventName.text = usageHistoryItem.eventName
            tvDataAmount.text = usageHistoryItem.dataAmount
            tvEventCost.text = usageHistoryItem.eventCost
            tvTransactionTime.text = usageHistoryItem.transactionTime
            usageHistorySeparator.isVisible = displaySeparator
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsageHistoryViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val itemInvoiceHistoryBinding = ItemUsageHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UsageHistoryViewHolder(itemInvoiceHistoryBinding)
    }

    /** Redraws every row, so that date headers and separators follow the rows now listed. */
    fun resetItems() = notifyDataSetChanged()

}
