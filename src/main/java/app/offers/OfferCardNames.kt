package app.offers

// The offer card's items and bubbles under the names the adapter builds and reads them with.

val OfferViewHolder.Item.id get() = offerId

fun SeDataBubble(infinityVisible: Boolean, smallText: String, description: String?) =
    OfferViewHolder.Bubble.DataBubble(isUnlimited = infinityVisible, limitText = smallText, longDescription = description)

fun VoiceOffNetBubble(infinityVisible: Boolean, smallText: String, description: String?) =
    OfferViewHolder.Bubble.VoiceOffNetBubble(isUnlimited = infinityVisible, limitText = smallText, longDescription = description)

fun SmsBubble(smallText: String, description: String?) =
    OfferViewHolder.Bubble.SmsBubble(limitText = smallText, longDescription = description)

fun SiaVoiceBubble(smallText: String, description: String?, shortDescription: String?) =
    OfferViewHolder.Bubble.VoiceInternationalBubble(limitText = smallText, longDescription = description, shortDescription = shortDescription)

/** An offer card's item from the view model's fields; the best-deal flags are its unlimited ones. */
fun OfferViewHolder.Companion.OfferItem(
    id: Int,
    name: String,
    monthlyPrice: Double,
    activationPrice: Double,
    smsLimit: Double,
    dataLimit: Double,
    voiceAdditionalLimit: Double,
    voiceOffNetLimit: Double,
    isBestDataDeal: Boolean,
    isBestOffNetDeal: Boolean,
) = OfferViewHolder.Item(
    offerId = id,
    offerName = name,
    perMonthCost = monthlyPrice,
    activationCost = activationPrice,
    smsLimit = smsLimit,
    dataLimit = dataLimit,
    voiceInternationalLimit = voiceAdditionalLimit,
    voiceOffNetLimit = voiceOffNetLimit,
    isDataUnlimited = isBestDataDeal,
    isVoiceOffNetUnlimited = isBestOffNetDeal,
)
