/*
 * Adds a notice row to the usage-history list that shows the no-events text only while the paired
 * adapter holds no items. The text is set on every bind.
 */
package app.usage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.selralin.cylatix.databinding.ItemNoticeBinding
import app.usage.viewholder.LoadStateViewHolder
import com.selralin.cylatix.R

class UsageLoadStateAdapter(private val adapter: UsageHistoryAdapter) : LoadStateAdapter<LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.binding.tvText.text = holder.itemView.context.getText(R.string.usage_history_no_events_text)
        // Visibility is read only at bind time, so it changes only when the row is rebound, for
        // example after a load-state change. This holds whether the list is empty or full.
        holder.binding.tvText.isVisible = adapter.itemCount == 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val binding = ItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadStateViewHolder(binding)
    }

    //Shows the no events item for every load state, also after the end of the list has been reached.
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return true
    }
}
