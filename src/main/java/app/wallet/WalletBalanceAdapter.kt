/*
 * Shows wallet balances as rows in a RecyclerView. Every row is a BalanceViewHolder built from one
 * layout, whatever the view type. Each row shows the item's balance as formatted amount text. A
 * "Main" row gets the wallet title and a visible top-up button that calls onTopUpClick through
 * DebouncedClickListener. Any other type gets the bonus-credit title, and the top-up area is
 * hidden but keeps its space.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import balancehistory.BalanceViewHolder
import balancehistory.DebouncedClickListener
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.ItemHomeWalletBinding
import common.AdapterList
import formatting.toAmountText
import resources.TextResolver

class WalletBalanceAdapter(
    private val stringProvider: TextResolver,
    private val onTopUpClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = AdapterList<BalanceViewHolder.Item>(this)

    override fun getItemCount(): Int = items.itemCount()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Reads the item at this adapter position from the list's currentList.
        val item = items.currentList[position]
        // onCreateViewHolder only ever creates BalanceViewHolder, so this cast holds for every
        // row.
        holder as BalanceViewHolder
        holder.binding.tvBalance.text =
            holder.stringProvider.getFormattedText(
                R.string.item_home_wallet_balance_amount_text,
                item.balance.toAmountText(),
            )

        // The type test is exact and case-sensitive, so "main" or "Bonus" both take the else
        // branch.
        when (item.type) {
            "Main" -> {
                holder.binding.tvBalanceTitle.text = holder.stringProvider.getText(R.string.item_home_wallet_balance_text)
                // Visibility is set again here because recycled holders may have been hidden by
                // the else branch.
                holder.binding.vgTopUp.isVisible = true
                holder.binding.vgTopUp.setOnClickListener(DebouncedClickListener(onTopUpClick))
            }
            else -> {
                holder.binding.tvBalanceTitle.text =
                    holder.stringProvider.getText(R.string.top_up_bonus_credit_text)
                // isInvisible keeps the top-up area's layout space, so the row height matches a
                // Main row.
                holder.binding.vgTopUp.isInvisible = true
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemHomeRewardBinding =
            ItemHomeWalletBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return BalanceViewHolder(itemHomeRewardBinding, stringProvider)
    }
}
