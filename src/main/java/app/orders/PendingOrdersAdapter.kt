/*
 * Turns a list of pending orders into list rows once, at construction, and binds them to views.
 * When some orders have statusId PendingKycCompletedSuccessfully and others do not, the others
 * come first, then one divider row, then the completed-KYC ones. Otherwise all orders keep their
 * given order with no divider. Each row's viewType picks the holder in onCreateViewHolder and the
 * branch in onBindViewHolder. Order rows get a title from the first option and info text from the
 * port-in flag and the remaining options.
 */
package app.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activation2.ActivationStatus
import com.selralin.cylatix.R
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse.PendingOrders
import com.selralin.cylatix.databinding.ItemPendingOrdersBinding
import com.selralin.cylatix.databinding.ItemPendingOrdersDividerBinding

class PendingOrdersAdapter(
    private val context: Context,
    orders: List<PendingOrders>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the owner to handle a chosen order; null until then.
     */
    @JvmField
    @JvmSuppressWildcards
    var onOrderClick: ((PendingOrders) -> Unit)? = null

    private val inflater = LayoutInflater.from(context)
    /**
     * Built only in init, so the rows never change for the life of the adapter.
     */
    private val items: List<PendingOrdersItem>

    init {
        val items = mutableListOf<PendingOrdersItem>()

        val singlePendingOrders = orders.filter {
            it.statusId != ActivationStatus.PendingKycCompletedSuccessfully
        }

        val allSuccessfullyKycOrders = orders.filter {
            it.statusId == ActivationStatus.PendingKycCompletedSuccessfully
        }

        // For example, statuses [A, KYC, B] give rows A, B, divider, KYC, while [KYC, KYC] gives
        // two rows and no divider.
        val hasMixKyc = singlePendingOrders.isNotEmpty() && allSuccessfullyKycOrders.isNotEmpty()

        if (hasMixKyc) {
            items.addAll( singlePendingOrders.map { PendingOrdersItem.Item(it) } )

            items.add(PendingOrdersItem.DividerItem)
            items.addAll( allSuccessfullyKycOrders.map { PendingOrdersItem.Item(it)} )
        } else {
            items.addAll( orders.map { PendingOrdersItem.Item(it) } )
        }

        this.items = items
    }

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Divider rows carry no data to bind.
            PendingOrdersItem.DividerItem.viewType -> {

            }
            else -> {
                // These casts hold because viewType 0 belongs only to Item rows, and
                // onCreateViewHolder pairs it with ItemViewHolder.
                val h = holder as ItemViewHolder
                val pendingOrder = (items[position] as PendingOrdersItem.Item).item

                val options = pendingOrder.options

                // A null or empty options list gives the title "Unknown".
                val name = options?.getOrNull(0)?.name ?: "Unknown"
                h.binding.itemTitle.text = name

                val infoView = h.binding.itemInfo

                val infoText = mutableListOf<String?>()
                if (pendingOrder.isMnp) {
                    infoText += context.getString(R.string.choose_ordered_offer_port_in_text)
                }

                // Options after the first become info entries; for example, options [Base, Data,
                // Calls] give title Base and entries Data and Calls.
                if (options != null && options.count() > 1) {
                    for (i in 1 until options.count()) {
                        infoText += options[i].name
                    }
                }

                val stringBuilder = StringBuilder()
                // The prefix is added only when there are entries, so an order with neither
                // port-in nor extra options gets empty info text.
                if (infoText.isNotEmpty()) {
                    stringBuilder.apply {
                        append(context.getString(R.string.choose_ordered_offer_with_text))
                        append(" ")
                    }
                }

                // Entries are joined with ", ", so port-in plus Data reads as the prefix, a space,
                // the port-in text, a comma and Data.
                stringBuilder.append(infoText.joinTo(StringBuilder(), separator = ", "))

                infoView.text = stringBuilder.toString()
                // Parsed as (count ?: 0) > 1, so null options count as zero; the view shows in
                // exactly the cases where infoText has entries.
                infoView.visibility = when {
                    pendingOrder.isMnp || options?.count() ?: 0 > 1 -> View.VISIBLE
                    else -> View.GONE
                }

                // set on click listener
                h.binding.container.setOnClickListener ( PendingOrderClickListener(this, pendingOrder) )
            }
        }
    }

    /**
     * View type 1 gets a divider holder; every other type gets an order holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        PendingOrdersItem.DividerItem.viewType -> DividerViewHolder(
            ItemPendingOrdersDividerBinding.inflate(inflater, parent, false)
        )

        else -> ItemViewHolder(
            ItemPendingOrdersBinding.inflate(inflater, parent, false)
        )
    }

    /**
     * The integer viewType ties each row kind to its holder: 0 for every order row and 1 for the
     * single divider object.
     */
    sealed class PendingOrdersItem(val viewType: Int) {
        data class Item(val item: PendingOrders): PendingOrdersItem(0)
        object DividerItem: PendingOrdersItem(1)
    }

    class ItemViewHolder(val binding: ItemPendingOrdersBinding) : RecyclerView.ViewHolder(binding.root)

    class DividerViewHolder(binding: ItemPendingOrdersDividerBinding) : RecyclerView.ViewHolder(binding.root)
}
