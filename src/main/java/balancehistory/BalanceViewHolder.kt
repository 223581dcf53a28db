/*
 * Holds the view binding and text resolver for one balance history row, while Item pairs a balance
 * amount with its type label.
 */
package balancehistory

import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.databinding.ItemHomeWalletBinding as ItemBalanceBinding
import resources.TextResolver

class BalanceViewHolder(
    val binding: ItemBalanceBinding,
    val stringProvider: TextResolver
) : RecyclerView.ViewHolder(binding.root) {
    data class Item(
        val balance: Double,
        val type: CharSequence
    )
}
