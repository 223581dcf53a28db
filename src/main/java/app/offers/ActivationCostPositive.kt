/*
 * Predicate true only when the offer's activation cost exceeds zero.
 */
package app.offers

class ActivationCostPositive(private val item: OfferViewHolder.Item) : () -> Boolean {
    override fun invoke(): Boolean {
        return item.activationCost > 0
    }
}
