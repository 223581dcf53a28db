/*
 * Supports one offer list row by holding its view binding and a lazily injected TextResolver. It
 * also defines Item, which carries an offer's costs and limits, and Bubble, one allowance shown as
 * either limit text or an unlimited icon. Each Bubble variant has its own default priority, which
 * BubbleComparator sorts on. bindBubble keeps no state: it switches between the limit view and the
 * icon view, then fills in the long or short description.
 */
package app.offers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selralin.cylatix.databinding.ItemAvailableOffersBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.TextResolver

class OfferViewHolder(binding: ItemAvailableOffersBinding)
    : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Offer data read by the click listeners and the activation-cost predicate; limits are
     * Doubles, and the two unlimited flags are kept apart from them.
     */
    data class Item(
        val offerId: Int,
        val offerName: String,
        val perMonthCost: Double,
        val activationCost: Double,
        val smsLimit: Double,
        val dataLimit: Double,
        val voiceInternationalLimit: Double,
        val voiceOffNetLimit: Double,
        val isDataUnlimited: Boolean,
        val isVoiceOffNetUnlimited: Boolean,
    )

    /**
     * Display model for one allowance bubble; priority sets sort order, and isUnlimited makes
     * bindBubble show an icon instead of the limit text.
     */
    sealed class Bubble(
        open val priority: Int,
        open val isUnlimited: Boolean,
        open val limitText: String,
        open val longDescription: String?,
        open val shortDescription: String?,
    ) {
        /**
         * Reads use this class's own properties, whose defaults are priority 1 and a
         * shortDescription equal to longDescription.
         */
        data class DataBubble(
            override val priority: Int = 1,
            override val isUnlimited: Boolean,
            override val limitText: String,
            override val longDescription: String?,
            override val shortDescription: String? = longDescription,
        ) : Bubble(
            priority = 1,
            isUnlimited = isUnlimited,
            limitText = limitText,
            longDescription = longDescription,
            shortDescription = longDescription,
        )

        data class VoiceOffNetBubble(
            override val priority: Int = 2,
            override val isUnlimited: Boolean,
            override val limitText: String,
            override val longDescription: String?,
            override val shortDescription: String? = longDescription,
        ) : Bubble(
            priority = 2,
            isUnlimited = isUnlimited,
            limitText = limitText,
            longDescription = longDescription,
            shortDescription = longDescription,
        )

        /**
         * isUnlimited defaults to false, so bindBubble shows the limit text unless a caller passes
         * true.
         */
        data class SmsBubble(
            override val priority: Int = 3,
            override val isUnlimited: Boolean = false,
            override val limitText: String,
            override val longDescription: String?,
            override val shortDescription: String? = longDescription,
        ) : Bubble(
            priority = 3,
            isUnlimited = false,
            limitText = limitText,
            longDescription = longDescription,
            shortDescription = longDescription,
        )

        /**
         * The only variant without a shortDescription default, so callers supply the short and
         * long text separately.
         */
        data class VoiceInternationalBubble(
            override val priority: Int = 4,
            override val isUnlimited: Boolean = false,
            override val limitText: String,
            override val longDescription: String?,
            override val shortDescription: String?,
        ) : Bubble(
            priority = 4,
            isUnlimited = false,
            limitText = limitText,
            longDescription = longDescription,
            shortDescription = shortDescription,
        )
    }

    val binding = binding

    /**
     * Resolved through Koin on first access, not at construction.
     */
    val viewModel: TextResolver by inject()

    companion object {

        fun bindBubble(
            limitView: TextView,
            unlimitedImgView: ImageView?,
            descriptionView: TextView,
            model: Bubble,
            shouldShowFullDescription: Boolean,
        ) {
            if (model.isUnlimited) {
                // INVISIBLE keeps the limit view's space in the layout, while GONE on the icon
                // below collapses it; a null icon view is skipped.
                limitView.visibility = View.INVISIBLE
                unlimitedImgView?.visibility = View.VISIBLE
            } else {
                unlimitedImgView?.visibility = View.GONE
                limitView.text = model.limitText
                limitView.visibility = View.VISIBLE
            }

            descriptionView.text = if (shouldShowFullDescription)
                model.longDescription else model.shortDescription
        }
    }
}
