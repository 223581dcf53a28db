/*
 * Adapts a five-argument function type to the fragment. Each call passes the price, activation
 * cost, nullable fwt, product type and status unchanged to biometricStore.bookSlot, then forwards
 * the result through sessionStore.
 */
package app.offerdetails

import app.login.state.ProductType
import app.login.state.SubscriptionStatus
import java.time.LocalDateTime

class DateRangeFilterCallback(private val fragment: OfferDetailsFragment) : (Double, Double, LocalDateTime?, ProductType, SubscriptionStatus) -> Unit {
    override fun invoke(monthlyPrice: Double,
                        activationCost: Double,
                        fwt: LocalDateTime?,
                        dataType: ProductType,
                        offerStatus: SubscriptionStatus
    ) {
        fragment.sessionStore.forward(fragment.biometricStore.bookSlot(monthlyPrice, activationCost, fwt, dataType, offerStatus))
    }
}
