/*
 * Fills one tariff detail card from an Item: the remaining amount, a limit caption chosen by
 * ProductType, a progress fill of left over limit, and a click handler. Pay-as-you-go items show
 * the tariff name, get no progress or fixed height, and route taps to onPaygClick. All other types
 * route taps to onClick through TariffClickListener with the item's values. The card is enabled
 * only while the status is Active, and text and sizes come from Koin-injected resolvers.
 */
package app.flags

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.login.state.ProductType
import app.login.state.SubscriptionStatus
import app.extensions.setOnTapListener
import app.utils.FormatUtils
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.ItemOfferDetailBinding
import java.time.LocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.DimensionResolver
import resources.TextResolver

class TariffDetailsViewHolder(
    internal val binding: ItemOfferDetailBinding
) : RecyclerView.ViewHolder(binding.root as CardView), KoinComponent {

    private val strings: TextResolver by inject()

    internal val dimens: DimensionResolver by inject()

    fun bindTariffItem(
        item: Item,
        onClick: (
            left: Double,
            limit: Double,
            endDate: LocalDateTime?,
            type: ProductType,
            offerStatus: SubscriptionStatus
        ) -> Unit,
        onPaygClick: () -> Unit
    ) {
        // The condition given here is true only for non-Payg items whose offerStatus is not ready;
        // ivInfinity below uses a different test, a status other than Active.
        binding.tvLeft.setOnTapListener {
            !item.offerStatus.isReady() && item.type != ProductType.Payg
        }

        binding.ivInfinity.setOnTapListener {
            item.offerStatus != SubscriptionStatus.Active && item.type != ProductType.Payg
        }

        // A disabled view does not deliver taps to its click listener, so only Active
        // subscriptions reach onClick or onPaygClick.
        binding.cardView.isEnabled = item.offerStatus == SubscriptionStatus.Active

        // This when is used as a value and has no else branch, so any new ProductType must be
        // handled here before the code compiles.
        binding.tvLeft.text = when (item.type) {
            ProductType.Data, ProductType.DataEu -> {
                FormatUtils.formatGigabytes(item.left)
            }
            ProductType.Voice, ProductType.VoiceOffNet, ProductType.VoiceEu,
            ProductType.VoiceAdditional -> {
                FormatUtils.formatMinutes(item.left)
            }
            ProductType.Sms, ProductType.SmsEu -> {
                item.left.toInt().toString()
            }
            // paygTariffName may be null, which leaves the text empty.
            ProductType.Payg -> item.paygTariffName
        }

        binding.tvLimit.text = when (item.type) {
            ProductType.Data -> {
                // isUnlimited is checked only for Data, Voice and VoiceOffNet; the EU, additional
                // and SMS types always show the formatted limit.
                if (!item.isUnlimited) {
                    strings.getFormattedText(
                        R.string.offer_details_giga_text,
                        FormatUtils.formatGigabytes(item.limit)
                    )
                } else {
                    strings.getText(R.string.offer_details_unlimited_giga_text)
                }
            }
            ProductType.DataEu -> {
                strings.getFormattedText(
                    R.string.offer_details_giga_eu_text,
                    FormatUtils.formatGigabytes(item.limit)
                )
            }
            ProductType.Voice -> {
                if (!item.isUnlimited) {
                    strings.getFormattedText(
                        R.string.offer_details_min_1_mobile_text,
                        FormatUtils.formatMinutes(item.limit)
                    )
                } else {
                    strings.getText(R.string.offer_details_unlimited_min_1_mobile_text)
                }
            }
            ProductType.VoiceOffNet -> {
                if (!item.isUnlimited) {
                    strings.getFormattedText(
                        R.string.offer_details_min_local_text,
                        FormatUtils.formatMinutes(item.limit)
                    )
                } else {
                    strings.getText(R.string.offer_details_unlimited_min_local_text)
                }
            }
            ProductType.VoiceEu -> {
                strings.getFormattedText(
                    R.string.offer_details_min_eu_text,
                    FormatUtils.formatMinutes(item.limit)
                )
            }
            ProductType.VoiceAdditional -> {
                strings.getFormattedText(
                    R.string.offer_details_min_international_text,
                    FormatUtils.formatMinutes(item.limit)
                )
            }
            ProductType.Sms -> {
                strings.getFormattedText(
                    R.string.offer_details_sms_text,
                    item.limit.toInt().toString()
                )
            }
            ProductType.SmsEu -> {
                strings.getFormattedText(
                    R.string.offer_details_sms_eu_text,
                    item.limit.toInt().toString()
                )
            }
            ProductType.Payg -> {
                strings.getText(R.string.item_home_tariff_payg_check_tariff_rates_text)
            }
        }

        // Clearing hasGradient first means a recycled holder that last showed a non-Payg item does
        // not keep its gradient for a Payg one.
        with(binding.vProgressBackgroundView) {
            hasGradient = false

            if (item.type != ProductType.Payg) {
                // For example, left 3.0 of limit 12.0 gives 0.25; unlimited items still use
                // whatever limit they carry.
                val progressCount = (item.left / item.limit).toFloat()

                this.progressCount = progressCount
                hasGradient = true

                // Only non-Payg cards get the _75sdp height; the Payg branch leaves the current
                // height as it is.
                binding.cardView.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = dimens.getDimensionPixels(R.dimen._75sdp)
                }

                // A new TariffClickListener replaces any earlier listener, so the debounce window
                // restarts on each bind.
                binding.cardView.setOnClickListener(
                    TariffClickListener(
                        onClick,
                        item
                    )
                )
            } else {
                binding.cardView.setOnClickListener(PaygClickListener(onPaygClick))
            }
        }
    }

    /**
     * endDate is nullable and passed to onClick as is; paygTariffName is read only for Payg items.
     */
    data class Item(
        val left: Double,
        val limit: Double,
        val type: ProductType,
        val isUnlimited: Boolean,
        val endDate: LocalDateTime?,
        val paygTariffName: CharSequence?,
        val offerStatus: SubscriptionStatus
    )

}
