package app.zalvilia

import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse.PendingOrders

/**
 * Callback for the payment method chosen in the bottom sheet.
 */
class OrderPaymentAction(
    private val fragment: ZalviLiaInfoFragment,
    private val order: PendingOrders,
    private val price: String,
    private val reference: String,
) : ((app.bottomsheet.BottomSheetResult.BottomSheetChoice) -> Unit) {

    /**
     * No (another number) goes straight to the tracked-order screen, with reference passed as the
     * SIM card number. Yes (this number) pays through the ViewModel, and the outcome comes back as
     * GoToPaymentWebView or PaymentFailed for ZalviLiaEventObserver. The sheet answers nothing else.
     */
    override fun invoke(choice: app.bottomsheet.BottomSheetResult.BottomSheetChoice) {
        when (choice) {
            app.bottomsheet.BottomSheetResult.BottomSheetChoice.No -> {
                with(fragment) {
                    router.forward(
                        repository.trackOrder(
                            order = order,
                            price = price,
                            simCardNumber = reference,
                        )
                    )
                }
            }

            app.bottomsheet.BottomSheetResult.BottomSheetChoice.Yes -> {
                with(fragment) {
                    viewModel.payOrder(order = order, price = price)
                }
            }

            else -> Unit
        }
    }
}
