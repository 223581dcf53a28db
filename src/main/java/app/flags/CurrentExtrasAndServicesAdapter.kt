/*
 * Shows a mixed list of extras and services from an AsyncListDiffer of Any, inflating the same
 * ItemHomeTariffBinding layout for both. getItemViewType maps each item's class to a view type,
 * onCreateViewHolder turns that number into the matching holder, and onBindViewHolder casts the
 * holder back by the item's class, so these three mappings must stay in step. Taps from either
 * holder reach the single onItemClick callback with an OptionType and the item's id.
 */
package app.flags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.AsyncListDiffer
import app.login.state.OptionType
import com.selralin.cylatix.databinding.ItemHomeTariffBinding

class CurrentExtrasAndServicesAdapter(
    private val onItemClick: (type: OptionType, itemId: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as Any so both Item classes can share one list; any other element type makes
     * getItemViewType and onBindViewHolder throw.
     */
    val items = AsyncListDiffer<Any>(this)

    override fun getItemCount(): Int {
        return items.size
    }

    // View type 0 shows an extra, view type 1 a service
    override fun getItemViewType(position: Int): Int {
        return when (items.getItem(position)) {
            is ServiceViewHolder.Item -> 1
            is ExtraViewHolder.Item -> 0
            else -> throw IllegalStateException("Unknown item type in CurrentExtrasAndServicesAdapter")
        }
    }

    /**
     * The holder casts hold only because getItemViewType returned the matching type for this same
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getItem(position)
        when (item) {
            is ServiceViewHolder.Item -> {
                (holder as ServiceViewHolder).bindServiceItem(item, onItemClick)
            }
            is ExtraViewHolder.Item -> {
                (holder as ExtraViewHolder).bindExtraItem(item, onItemClick)
            }
            else -> throw IllegalStateException("Unknown item type in CurrentExtrasAndServicesAdapter")
        }
    }

    /**
     * Both types inflate the same layout; only the holder class differs, and it decides width,
     * text and click handling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ExtraViewHolder(ItemHomeTariffBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> ServiceViewHolder(ItemHomeTariffBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw IllegalStateException("Unknown view type in CurrentExtrasAndServicesAdapter")
        }
    }
}
