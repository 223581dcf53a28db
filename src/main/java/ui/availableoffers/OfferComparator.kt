package ui.availableoffers

import app.offers.OfferViewHolder

/** Orders the offer cards from the cheapest monthly price up, then by name. */
class OfferComparator : Comparator<OfferViewHolder.Item> {
    override fun compare(o1: OfferViewHolder.Item, o2: OfferViewHolder.Item): Int =
        compareValuesBy(o1, o2, { it.perMonthCost }, { it.offerName })
}
