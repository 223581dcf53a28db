/*
 * Wraps an ItemNoticeBinding's root as a RecyclerView row, keeping the binding for the adapter.
 */
package app.usage.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.databinding.ItemNoticeBinding

class LoadStateViewHolder(val binding: ItemNoticeBinding) : RecyclerView.ViewHolder(binding.root)
