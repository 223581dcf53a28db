package app.usage.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.databinding.ItemUsageHistoryBinding
import java.time.LocalDate

class UsageHistoryViewHolder(val binding: ItemUsageHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

    /** One usage event as the row shows it; date picks the header the row falls under. */
    data class UsageHistoryItem(
        val eventName: CharSequence,
        val dataAmount: CharSequence,
        val transactionTime: CharSequence,
        val eventCost: CharSequence,
        val date: LocalDate,
    )
}
