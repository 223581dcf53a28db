/*
 * Given a chosen msisdn, registers it with the price and a ConfirmOrderHandler, then shows the
 * returned dialog through the router.
 */
package altazo

class ConfirmationBottomSheetRef(private val fragment: AltaZoSelectFragment) : (String) -> Unit {
    override fun invoke(msisdn: String) {
        fragment.router.showDialog(
            fragment.repository.register(
                msisdn, fragment.parameters.price, ConfirmOrderHandler(fragment, msisdn)
            )
        )
    }
}
