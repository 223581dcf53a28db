/*
 * Passes a chosen option type and quantity to biometricStore.setQuantity and forwards the result
 * through sessionStore.
 */
package app.offerdetails

import app.login.state.OptionType

class OptionSelectedCallback(private val fragment: OfferDetailsFragment) : (OptionType, Int) -> Unit {
    override fun invoke(optionType: OptionType, quantity: Int) {
        fragment.sessionStore.forward(fragment.biometricStore.setQuantity(optionType, quantity))
    }
}
