/*
 * Binds a service into the shared tariff tile. It turns off the progress gradient, widens the
 * tile, shows the service name with a fixed caption, and installs a debounced click listener that
 * reports the service id.
 */
package app.flags

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.login.state.OptionType
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.ItemHomeTariffBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.DimensionResolver
import resources.TextResolver

class ServiceViewHolder(
    private val binding: ItemHomeTariffBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    private val strings: TextResolver by inject()

    private val dimens: DimensionResolver by inject()

    fun bindServiceItem(
        item: Item,
        onClick: (type: OptionType, itemId: Int) -> Unit
    ) {
        with(binding) {
            // Services carry no allowance, so no progress value is set and the gradient is turned
            // off.
            vProgressBackgroundView.hasGradient = false;
            vgRoot.updateLayoutParams<ViewGroup.LayoutParams> {
                width = dimens.getDimensionPixels(R.dimen._168sdp)
            }

            // The name goes in tvLeft, where extras show the remaining amount, and tvLimit gets
            // one fixed caption for every service.
            tvLeft.text = item.name
            tvLimit.text =
                strings.getText(R.string.extras_and_services_details_service_text)
        }

        binding.vgRoot.setOnClickListener(
            ServiceClickListener(onClick, item)
        )
    }

    data class Item(
        val id: Int,
        val name: String
    )

}
