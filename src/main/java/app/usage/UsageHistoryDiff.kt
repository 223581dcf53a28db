/*
 * Supplies the DiffUtil callback the usage-history adapter uses to match and compare paged rows.
 */
package app.usage

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.usage.viewholder.UsageHistoryViewHolder.UsageHistoryItem

class UsageHistoryDiff {

    companion object{
        val diffCallback = object : DiffUtil.ItemCallback<UsageHistoryItem>(){

            // Both checks compare hashCode only, so rows with equal hash codes count as the same
            // item with unchanged content.
            @SuppressLint("DiffUtilEquals")
            override fun areItemsTheSame(oldItem: UsageHistoryItem, newItem: UsageHistoryItem): Boolean = oldItem.hashCode() == newItem.hashCode()

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: UsageHistoryItem,
                newItem: UsageHistoryItem
            ): Boolean = oldItem.hashCode() == newItem.hashCode()

        }
    }

}
