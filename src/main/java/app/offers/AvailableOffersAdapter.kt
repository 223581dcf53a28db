/*
 * Shows a list of offers in a RecyclerView, where each row gets the offer name, monthly and
 * activation costs, up to four usage bubbles and two buttons. Items and their count come from an
 * ItemDiffer bound to this adapter. onCreateViewHolder inflates the row binding inside an
 * AvailableOffersViewHolder, and onBindViewHolder fills it. Binding builds one bubble per limit
 * above zero and sorts them with BubbleComparator, and the bubble count decides which of the four
 * bubble slots show.
 */
package app.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ViewHelpers
import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.R
import com.selralin.cylatix.databinding.ItemAvailableOffersBinding
import differ.ItemDiffer
import formatting.formatCost
import formatting.formatGiga
import formatting.formatMinutes

/**
 * Both callbacks run from row buttons; activateClick receives the offer's monthly cost, activation
 * cost and id, in that order.
 */
class AvailableOffersAdapter(
    private val learnMoreClick: () -> Unit,
    private val activateClick: (Double, Double, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder both read this differ, so the count and the bound rows
     * come from the same list.
     */
    val differ = ItemDiffer<Any>(this)

    override fun getItemCount(): Int {
        return differ.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast throws ClassCastException if the holder is not an AvailableOffersViewHolder or
        // the item is not an OfferViewHolder.Item.
        val item = differ.items[position]
        val holder1 = (holder as AvailableOffersViewHolder)
        val offer = item as OfferViewHolder.Item
        val learnMoreClick = learnMoreClick
        val activateClick = activateClick

        with(holder1.binding) {
            tvOfferName.text = offer.offerName
            tvOfferMonthlyCost.text = holder1.viewModel.getFormattedString(
                R.string.available_offers_per_month_text, offer.perMonthCost.formatCost()
            )
            tvActivationCost.text = holder1.viewModel.getFormattedString(
                R.string.available_offers_activation_cost_text,
                offer.activationCost.formatCost()
            )
            // The test handed to ViewHelpers.showIf is a cost above 0.0, so a zero activation cost
            // fails it even though its text was set above.
            ViewHelpers.showIf(tvActivationCost) { offer.activationCost > 0.0 }

            // Add each bubble to a list.
            val bubbles = mutableListOf<OfferViewHolder.Bubble>()
            // A limit of 0.0 or less adds no bubble, so an offer with no positive limits ends with
            // an empty list.
            val dataLimit = offer.dataLimit
            if (dataLimit > 0.0) {
                // When data is unlimited, the infinity flag is set and the small text is empty
                // instead of the formatGiga text of the limit.
                val dataUnlimited = offer.isDataUnlimited
                bubbles.add(
                    SeDataBubble(
                        infinityVisible = dataUnlimited,
                        smallText = if (!dataUnlimited) dataLimit.formatGiga() else "",
                        description = holder1.viewModel.getString(R.string.available_offers_giga_text)
                    )
                )
            }
            val voiceOffNetLimit = offer.voiceOffNetLimit
            if (voiceOffNetLimit > 0.0) {
                // Off-net voice follows the same unlimited rule as data, using formatMinutes for
                // the limited case.
                val voiceOffNetUnlimited = offer.isVoiceOffNetUnlimited
                bubbles.add(
                    VoiceOffNetBubble(
                        infinityVisible = voiceOffNetUnlimited,
                        smallText = if (!voiceOffNetUnlimited) {
                            voiceOffNetLimit.formatMinutes()
                        } else {
                            ""
                        },
                        description = holder1.viewModel.getString(R.string.available_offers_min_text)
                    )
                )
            }
            val smsLimit = offer.smsLimit
            // SMS has no unlimited flag, and toInt drops the fraction, so a limit of 99.7 shows as
            // "99".
            if (smsLimit > 0.0) {
                bubbles.add(
                    SmsBubble(
                        smallText = smsLimit.toInt().toString(),
                        description = holder1.viewModel.getString(R.string.usage_history_sms_text)
                    )
                )
            }
            val voiceInternationalLimit = offer.voiceInternationalLimit
            if (voiceInternationalLimit > 0.0) {
                // International voice also has no unlimited flag but passes a short description
                // alongside the full one.
                bubbles.add(
                    SiaVoiceBubble(
                        smallText = voiceInternationalLimit.formatMinutes(),
                        description = holder1.viewModel.getString(R.string.available_offers_min_international_text),
                        shortDescription = holder1.viewModel.getString(R.string.available_offers_min_international_short_text)
                    )
                )
            }
            // Slot order comes only from BubbleComparator, and the sorted bubbles fill slots 1 to
            // 4 in that order.
            val bubblesSorted = bubbles.sortedWith(BubbleComparator)

            // Set visibility and title of each visible bubble.
            bubblesLinear.visibility = View.VISIBLE
            // At most four bubbles can be added above, so the 4..10 branch only ever meets a size
            // of 4 and nothing past bubblesSorted[3] is read.
            when (bubblesSorted.size) {
                0 -> {
                    // With no bubbles the container is hidden but keeps its space (INVISIBLE),
                    // overriding the VISIBLE set just above.
                    bubblesLinear.visibility = View.INVISIBLE;bubble4.visibility = View.GONE
                }

                1 -> {
                    bubble1.visibility = View.VISIBLE
                    bubble2.visibility = View.GONE
                    bubble3.visibility = View.GONE
                    bubble4.visibility = View.GONE

                    AvailableOffersViewHolder.bindBubble(
                        bubbleTitle1, bubbleInfinity1, bubbleDescription1, bubblesSorted[0], true
                    )
                }

                2 -> {
                    bubble1.visibility = View.VISIBLE
                    bubble2.visibility = View.VISIBLE
                    bubble3.visibility = View.GONE
                    bubble4.visibility = View.GONE

                    AvailableOffersViewHolder.bindBubble(
                        bubbleTitle1, bubbleInfinity1, bubbleDescription1, bubblesSorted[0], true
                    )
                    AvailableOffersViewHolder.bindBubble(
                        bubbleTitle2, bubbleInfinity2, bubbleDescription2, bubblesSorted[1], true
                    )
                }

                3 -> {
                    bubble1.visibility = View.VISIBLE
                    bubble2.visibility = View.VISIBLE
                    bubble3.visibility = View.VISIBLE
                    bubble4.visibility = View.GONE

                    // With three or more bubbles, slots 1 to 3 get false as the last bindBubble
                    // argument; with one or two bubbles they get true.
                    AvailableOffersViewHolder.bindBubble(
                        bubbleTitle1, bubbleInfinity1, bubbleDescription1, bubblesSorted[0], false
                    )
                    AvailableOffersViewHolder.bindBubble(
                        bubbleTitle2, bubbleInfinity2, bubbleDescription2, bubblesSorted[1], false
                    )
                    AvailableOffersViewHolder.bindBubble(
                        bubbleTitle3, bubbleInfinity3, bubbleDescription3, bubblesSorted[2], false
                    )
                }

                in 4..10 -> {
                    bubble1.visibility = View.VISIBLE
                    bubble2.visibility = View.VISIBLE
                    bubble3.visibility = View.VISIBLE
                    bubble4.visibility = View.VISIBLE

                    AvailableOffersViewHolder.bindBubble(
                        bubbleTitle1, bubbleInfinity1, bubbleDescription1, bubblesSorted[0], false
                    )
                    AvailableOffersViewHolder.bindBubble(
                        bubbleTitle2, bubbleInfinity2, bubbleDescription2, bubblesSorted[1], false
                    )
                    AvailableOffersViewHolder.bindBubble(
                        bubbleTitle3, bubbleInfinity3, bubbleDescription3, bubblesSorted[2], false
                    )
                    // Slot four has no infinity view in this binding, so null goes in its place,
                    // and it is the only slot given true in this branch.
                    AvailableOffersViewHolder.bindBubble(bubbleTitle4, null, bubbleDescription4, bubblesSorted[3], true)
                }
            }

            // Listeners are replaced on each bind, and the activate lambda captures this offer, so
            // a recycled row reports the item it was last bound to.
            cvLearnMore.setOnClickListener { learnMoreClick() }

            cvActivate.setOnClickListener { activateClick(offer.perMonthCost, offer.activationCost, offer.id) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return AvailableOffersViewHolder(ItemAvailableOffersBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
