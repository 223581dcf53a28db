/*
 * Shows a mixed list of extras and services in one RecyclerView, with the items held by ItemDiffer
 * as Any. getItemViewType maps each item's class to view type 0 or 1, onCreateViewHolder inflates
 * the holder for that type, and onBindViewHolder fills it in using the holder's TextResolver.
 * Activate taps from both kinds of row go to the same activate callback and are told apart by
 * OptionType, while only services get a learn-more action. Any other item class makes these
 * methods throw IllegalStateException.
 */
package app.extras

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.showIf
import androidx.recyclerview.widget.RecyclerView
import app.login.state.CallbackType
import app.login.state.OptionType
import app.recycler.ItemDiffer
import app.util.format
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.ItemExtrasBinding
import com.selralin.cylatix.databinding.ItemServicesBinding

class ExtrasAndServicesAdapter(
    private val learnMore: (CallbackType) -> Unit,
    private val activate: (Double, Double, CharSequence?, Int, OptionType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The single item source for getItemCount, getItemViewType and onBindViewHolder, so all three
     * read the same list.
     */
    val differ = ItemDiffer<Any>(this)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts below depend on getItemViewType and onCreateViewHolder giving this
        // position the holder class that matches its item class.
        when (val item = differ.getItem(position)) {
            is ServiceViewHolder.Item -> {
                (holder as ServiceViewHolder).binding.apply {
                    tvServiceName.text = item.serviceName
                    tvServicePerMonthCost.text = holder.resourceHelper.value.getFormattedText(
                        id = R.string.extras_and_services_per_month_text,
                        arg = format(item.servicePerMonthCost)
                    )
                    // Only the names Richiamami and Chiamami have a description, so any other
                    // service name throws at bind time.
                    tvServiceDescription.text = when (item.serviceName) {
                        "Richiamami" -> holder.resourceHelper.value.getText(id = R.string.extras_and_services_richiamami_text)
                        "Chiamami" -> holder.resourceHelper.value.getText(id = R.string.extras_and_services_chiamami_text)
                        else -> throw IllegalStateException()
                    }
                    tvServiceActivationCost.text = holder.resourceHelper.value.getFormattedText(
                        R.string.extras_and_services_activation_cost_text,
                        format(item.serviceActivationCost)
                    )
                    // The label is hidden when the activation cost is exactly 0.0, even though its
                    // text was set above.
                    tvServiceActivationCost.showIf { item.serviceActivationCost > 0.0 }
                    // New listeners are set on every bind, so a recycled row reports the item now
                    // bound to it and its 750 ms tap guard starts over.
                    cvLearnMore.setOnClickListener(ServiceLearnMoreClickListener(item, learnMore))
                    cvActivate.setOnClickListener(ServiceActivateClickListener(activate, item))
                }
            }
            is ExtraViewHolder.Item -> {
                (holder as ExtraViewHolder).binding.apply {
                    tvAExtrasName.text = item.extrasName
                    tvExtrasCost.text = holder.resourceHelper.value.getFormattedText(
                        id = R.string.extras_and_services_per_month_text,
                        arg = format(item.extrasMonthlyCost)
                    )
                    tvActivationCost.text = holder.resourceHelper.value.getFormattedText(
                        R.string.extras_and_services_activation_cost_text,
                        arg = format(item.extrasActivationCost)
                    )
                    tvActivationCost.showIf { item.extrasActivationCost > 0.0 }
                    cvActivate.setOnClickListener(ExtraClickListener(activate, item))
                }
            }
            else -> { throw IllegalStateException("Unknown item type in ExtrasAndServicesAdapter") }
        }

    }

    /**
     * Must stay in step with onCreateViewHolder, where 0 is an extra row and 1 is a service row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (differ.getItem(position)) {
            is ExtraViewHolder.Item -> 0
            is ServiceViewHolder.Item -> 1
            else -> throw IllegalStateException("Unknown item type in ExtrasAndServicesAdapter")
        }
    }

    override fun getItemCount(): Int {
        return differ.getItemCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == 0 -> {
                ExtraViewHolder(ItemExtrasBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            viewType == 1 -> {
                ServiceViewHolder(ItemServicesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> throw IllegalStateException("Unknown view type in ExtrasAndServicesAdapter")
        }
    }
}
