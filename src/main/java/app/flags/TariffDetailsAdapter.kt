/*
 * Lists tariff detail cards with a single view type, each an ItemOfferDetailBinding bound by
 * TariffDetailsViewHolder. Items come from an AsyncListDiffer of Any. Each bind passes both
 * callbacks, so the holder can pick the details handler or the pay-as-you-go handler by product
 * type.
 */
package app.flags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.AsyncListDiffer
import app.login.state.ProductType
import app.login.state.SubscriptionStatus
import com.selralin.cylatix.databinding.ItemOfferDetailBinding
import java.time.LocalDateTime

class TariffDetailsAdapter(
    private val onDetailsClick: (
        left: Double,
        limit: Double,
        endDate: LocalDateTime?,
        type: ProductType,
        offerStatus: SubscriptionStatus
    ) -> Unit,
    private val onPaygClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = AsyncListDiffer<Any>(this)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the differ's items directly and casts each one to TariffDetailsViewHolder.Item, so
        // any other element type throws ClassCastException at bind time.
        val item = items.items[position]

        (holder as TariffDetailsViewHolder).bindTariffItem(
            item as TariffDetailsViewHolder.Item,
            onDetailsClick,
            onPaygClick
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOfferDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TariffDetailsViewHolder(binding)
    }

}
