/*
 * Declares the factory methods that build each screen and dialog from the data it needs; the ones
 * returning AppDialogScreen build dialogs and the rest return AppScreen. Dialog factories take the
 * handler or callback the dialog reports its result to, while screen factories take plain data
 * such as orders, amounts, dates and identifiers.
 */
package navigation

import app.factory.AppDialogScreen
import ui.availableoffers.OfferResultCallback
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import extras.ExtrasDetailsHandler
import mitatia.ActivationResultHandler
import telrorex.PaymentChoiceHandler
import app.login.state.FlowOrigin
import model.ItemType
import app.login.state.OptionType
import model.PaymentType
import app.login.state.ProductType
import model.SectionType
import app.login.state.SubscriptionStatus
import app.norsavex.details.PurchaseResultHandler
import altazo.ConfirmOrderHandler
import passcode.PasscodeConfirmResultHandler
import passcode.PasscodeResultHandler
import passcode.PasscodeResultSwitchHandler
import ui.usagehistory.temporary.PaymentResultHandler
import screens.AppScreen
import security.BiometricDeleteResultHandler
import security.BiometricResultCallback
import security.BiometricResultHandler
import security.BiometricToggleResultHandler
import app.settings.LogoutResultHandler
import app.zalvilia.OrderPaymentAction
import app.zalvilia.SimCardNumberCallback
import usagehistory.UsageType
import java.time.LocalDate
import java.time.LocalDateTime

// Factory of the screens and dialogs the app navigates to
interface Repository {
    /**
     * The url is a plain string; nothing at this level checks its form.
     */
    fun webPageScreen(url: String): AppScreen

    fun loginScreen(): AppScreen

    /**
     * This nested response type is also taken by five more order factories below, four of them
     * together with an orderId.
     */
    fun pendingOrdersScreen(pendingOrders: ValidateFiscalCodeResponse.PendingOrders): AppScreen

    fun biometricDeleteDialog(handler: BiometricDeleteResultHandler): AppDialogScreen

    /**
     * passwordScreen, registrationScreen and verificationScreen each carry a FlowOrigin along with
     * the msisdn.
     */
    fun passwordScreen(msisdn: String, token: String, email: String, origin: FlowOrigin): AppScreen

    fun logoutDialog(handler: LogoutResultHandler): AppDialogScreen

    fun homeScreen(): AppScreen

    fun settingsScreen(): AppScreen

    /**
     * Price and balance are required here, unlike paymentDialog and paymentTypeDialog, which
     * accept null for either.
     */
    fun purchaseDialog(
        price: Double,
        balance: Double,
        offerName: String,
        isRenewable: Boolean,
        handler: PurchaseResultHandler
    ): AppDialogScreen

    fun passcodeDialog(handler: PasscodeResultHandler): AppDialogScreen

    fun profileScreen(): AppScreen

    fun orderPaymentScreen(
        pendingOrders: ValidateFiscalCodeResponse.PendingOrders,
        orderId: String,
        action: OrderPaymentAction
    ): AppScreen

    fun offersScreen(): AppScreen

    fun biometricDialog(handler: BiometricResultHandler): AppDialogScreen

    fun zalviLiaScreen(pendingOrders: ValidateFiscalCodeResponse.PendingOrders): AppScreen

    /**
     * The interface puts no range on tabIndex.
     */
    fun tabScreen(tabIndex: Int): AppScreen

    fun biometricSetupDialog(callback: BiometricResultCallback): AppDialogScreen

    /**
     * The description is a CharSequence, so styled text can be passed as well as a String.
     */
    fun offerDialog(
        price: Double,
        balance: Double,
        itemType: ItemType,
        description: CharSequence,
        callback: OfferResultCallback
    ): AppDialogScreen

    fun extrasScreen(): AppScreen

    fun sectionScreen(section: SectionType): AppScreen

    fun biometricToggleDialog(handler: BiometricToggleResultHandler): AppDialogScreen

    /**
     * The expiration carries a time of day, unlike the LocalDate range of usageDetailsScreen.
     */
    fun subscriptionDetailsScreen(
        price: Double,
        balance: Double,
        expiration: LocalDateTime,
        status: SubscriptionStatus,
        productType: ProductType
    ): AppScreen

    fun usageHistoryScreen(): AppScreen

    fun topUpScreen(amount: Double, balance: Double): AppScreen

    fun passcodeScreen(): AppScreen

    fun onboardingScreen(): AppScreen

    /**
     * onResult is star-projected, so an implementation cannot call it with typed arguments until
     * it casts it to a concrete function type.
     */
    fun paymentDialog(
        price: Double?,
        balance: Double?,
        itemType: ItemType,
        paymentType: PaymentType,
        isRenewal: Boolean,
        onResult: Function2<*, *, *>
    ): AppDialogScreen

    fun passcodeConfirmDialog(handler: PasscodeConfirmResultHandler): AppDialogScreen

    /**
     * Both bounds are dates without time, and the interface sets no order between them.
     */
    fun usageDetailsScreen(from: LocalDate, to: LocalDate, usageType: UsageType): AppScreen

    /**
     * The position is an Int with no range fixed here.
     */
    fun itemListScreen(itemType: ItemType, position: Int): AppScreen

    fun registrationScreen(msisdn: String, email: String, origin: FlowOrigin): AppScreen

    fun supportScreen(): AppScreen

    fun extrasDetailsDialog(optionType: OptionType, handler: ExtrasDetailsHandler): AppDialogScreen

    fun paymentChoiceDialog(isFree: Boolean, handler: PaymentChoiceHandler): AppDialogScreen

    fun paymentResultDialog(title: String, message: String, handler: PaymentResultHandler): AppDialogScreen

    fun orderSummaryScreen(pendingOrders: ValidateFiscalCodeResponse.PendingOrders, orderId: String): AppScreen

    fun simCardScreen(pendingOrders: ValidateFiscalCodeResponse.PendingOrders, orderId: String): AppScreen

    fun simCardNumberDialog(title: String, message: String, callback: SimCardNumberCallback): AppDialogScreen

    fun personalDataScreen(
        firstName: String,
        lastName: String,
        fiscalCode: String,
        email: String,
        msisdn: String
    ): AppScreen

    fun notificationsScreen(): AppScreen

    /**
     * The list is star-projected, so any element type is accepted and elements read from it are
     * typed Any?.
     */
    fun listScreen(items: List<*>): AppScreen

    fun passcodeSwitchDialog(handler: PasscodeResultSwitchHandler): AppDialogScreen

    /**
     * Takes its result function star-projected, like paymentDialog.
     */
    fun confirmDialog(onResult: Function2<*, *, *>): AppDialogScreen

    fun contactsScreen(): AppScreen

    /**
     * Takes nullable amounts and a star-projected result function, as paymentDialog does.
     */
    fun paymentTypeDialog(
        price: Double?,
        balance: Double?,
        paymentType: PaymentType,
        onResult: Function2<*, *, *>
    ): AppDialogScreen

    fun orderConfirmationScreen(
        pendingOrders: ValidateFiscalCodeResponse.PendingOrders,
        orderId: String,
        msisdn: String
    ): AppScreen

    fun confirmOrderDialog(message: String, handler: ConfirmOrderHandler): AppDialogScreen

    fun activationDialog(price: Double, balance: Double, handler: ActivationResultHandler): AppDialogScreen

    fun privacyScreen(): AppScreen

    fun messageScreen(message: String): AppScreen

    fun tutorialScreen(): AppScreen

    /**
     * The timestamp is a plain Long with no unit fixed by this interface.
     */
    fun verificationScreen(msisdn: String, timestamp: Long, origin: FlowOrigin): AppScreen
}
