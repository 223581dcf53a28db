/*
 * Orders bubbles by ascending priority, so lower numbers sort first.
 */
package app.offers

object BubbleComparator : Comparator<OfferViewHolder.Bubble> {
    override fun compare(o1: OfferViewHolder.Bubble, o2: OfferViewHolder.Bubble): Int {
        return (o1.priority).compareTo(o2.priority)
    }
}
