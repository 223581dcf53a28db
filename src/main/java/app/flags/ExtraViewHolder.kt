/*
 * Binds an extra's remaining allowance into the shared tariff tile. It fixes the tile width, sets
 * the progress fill to left divided by limit, writes the remaining amount and a limit caption
 * chosen by product type, and installs a debounced click listener. Strings and dimensions come
 * from Koin-injected resolvers.
 */
package app.flags

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.login.state.OptionType
import app.login.state.ProductType
import app.utils.FormatUtils
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.ItemHomeTariffBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.DimensionResolver
import resources.TextResolver

class ExtraViewHolder(
    private val binding: ItemHomeTariffBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    private val strings: TextResolver by inject()

    private val dimens: DimensionResolver by inject()

    fun bindExtraItem(
        item: Item,
        onClick: (type: OptionType, itemId: Int) -> Unit
    ) {
        // Width is set on each bind from the _81sdp dimension, narrower than a service tile's
        // _168sdp.
        binding.vgRoot.updateLayoutParams<ViewGroup.LayoutParams> {
            width = dimens.getDimensionPixels(R.dimen._81sdp)
        }

        // Fraction still left, e.g. left 2.5 and limit 10.0 give 0.25; a zero limit gives NaN or
        // infinity, since this is Double division.
        val progressCount = (item.left / item.limit).toFloat()
        binding.vProgressBackgroundView.progressCount = progressCount

        binding.apply {
            when (item.type) {
                ProductType.Voice, ProductType.VoiceOffNet -> {
                    // When nothing has been used, the plain unit caption is shown; otherwise the
                    // caption includes the formatted full limit.
                    tvLimit.text = if (item.left == item.limit) {
                        strings.getText(R.string.item_home_tariff_min_text)
                    } else {
                        strings.getFormattedText(
                            R.string.item_home_tariff_min_count_text,
                            FormatUtils.formatMinutes(item.limit)
                        )
                    }

                    tvLeft.text = FormatUtils.formatMinutes(item.left)
                }
                ProductType.Data -> {
                    tvLimit.text = if (item.left == item.limit) {
                        strings.getText(R.string.item_home_tariff_gb_text)
                    } else {
                        strings.getFormattedText(
                            R.string.item_home_tariff_gb_count_text,
                            FormatUtils.formatGigabytesCount(item.limit)
                        )
                    }

                    tvLeft.text = FormatUtils.formatGigabytes(item.left)
                }
                ProductType.Sms -> {
                    tvLimit.text = if (item.left == item.limit) {
                        strings.getText(R.string.item_home_tariff_sms_text)
                    } else {
                        strings.getFormattedText(
                            R.string.item_home_tariff_sms_count_text,
                            item.limit.toInt().toString()
                        )
                    }

                    // SMS counts are truncated to whole numbers, so 12.9 shows as 12.
                    tvLeft.text = item.left.toInt().toString()
                }
                else -> {
                    // Any other ProductType, such as Payg or the EU and additional variants, makes
                    // binding throw.
                    throw IllegalStateException("Unknown data type for extra's units")
                }
            }
        }

        // A new listener is set on each bind, so the debounce timer restarts whenever the holder
        // is rebound.
        binding.vgRoot.setOnClickListener(
            ExtraClickListener(onClick, item)
        )
    }

    /**
     * id is the value the click callback reports; left and limit feed both the texts and the
     * progress fraction.
     */
    data class Item(
        val id: Int,
        val left: Double,
        val limit: Double,
        val type: ProductType
    )
}
