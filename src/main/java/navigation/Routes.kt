/*
 * Declares the app's route table as one interface. Each abstract member builds the destination for
 * one route: a Task for a screen, or a ProviderFragmentFactory for a dialog. Each default member
 * after them only passes its arguments on to one abstract member, so an implementation supplies
 * just the abstract ones. Several aliases share a single route, so changing that route's signature
 * or behaviour reaches every alias that forwards to it.
 */
package navigation

import altazo.ConfirmOrderHandler
import app.factory.ProviderFragmentFactory
import app.login.password.EffectHandler
import app.login.state.ActivationAction
import app.login.state.FlowOrigin
import app.login.state.OptionType
import app.login.state.PasscodeOperation
import app.login.state.PasswordPolicyFlag
import app.login.state.ProductType
import app.login.state.SubscriptionStatus
import app.mitatia.ActivationResultLambda
import app.mitatia.details.ExtraDetailsHandler
import app.norsavex.details.PurchaseResultHandler
import app.screens.Task
import app.settings.LogoutResultHandler
import app.telrorex.PaymentChoiceLambda
import app.zalvilia.OrderPaymentAction
import app.zalvilia.SimCardNumberCallback
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse
import java.time.LocalDate
import java.time.LocalDateTime
import passcode.PasscodeConfirmResultHandler
import passcode.PasscodeResultHandler
import passcode.PasscodeResultSwitchHandler
import security.BiometricDeleteResultHandler
import security.BiometricResultCallback
import security.BiometricResultHandler
import security.BiometricToggleResultHandler
import ui.availableoffers.OfferResultCallback
import ui.usagehistory.temporary.PaymentResultHandler

/**
 * The route table that AppNavigator implements (navigation/Repository.kt is another version of it,
 * with other names, and is not built), and its routes under the names their callers use (see
 * ROUTES.md): each alias calls the route it stands for.
 */
interface Repository {
    /**
     * Every route that returns a ProviderFragmentFactory takes a nullable handler, listener,
     * callback or evaluator as its last parameter. updateOrder and filterByDate also take a
     * listener, yet they return a Task, and so does every route without one.
     */
    fun findByCode(msisdn: String): Task
    fun fetchAll(): Task
    fun confirmOrder(order: ValidateFiscalCodeResponse.PendingOrders): Task
    fun requestPayment(onConfirm: BiometricToggleResultHandler?): ProviderFragmentFactory
    fun submitForm(msisdn: String, password: String, otpCode: String, passwordFlow: PasscodeOperation): Task
    fun startFlow(listener: LogoutResultHandler?): ProviderFragmentFactory
    fun refresh(): Task
    fun reload(): Task
    fun searchNearby(latitude: Double, longitude: Double, extraData: String, needsExpansion: Boolean, listener: PurchaseResultHandler?): ProviderFragmentFactory
    fun saveRecord(onConfirm: PasscodeResultHandler?): ProviderFragmentFactory
    fun clearCache(): Task
    fun updateOrder(order: ValidateFiscalCodeResponse.PendingOrders, operator: String?, listener: SimCardNumberCallback?): Task
    fun logout(): Task
    fun openSection(onConfirm: BiometricResultHandler?): ProviderFragmentFactory
    fun cancelOrder(order: ValidateFiscalCodeResponse.PendingOrders): Task
    fun loadPage(position: Int): Task
    fun deleteAccount(onConfirm: BiometricDeleteResultHandler?): ProviderFragmentFactory
    fun calculateRoute(latitude: Double, longitude: Double, type: OptionType, label: CharSequence?, callback: ActivationResultLambda?): ProviderFragmentFactory
    fun start(): Task
    fun selectOption(optionType: FlowOrigin?): Task
    fun openDetail(listener: BiometricResultCallback?): ProviderFragmentFactory
    fun bookSlot(latitude: Double, longitude: Double, scheduledDate: LocalDateTime?, dataType: ProductType, offerStatus: SubscriptionStatus): Task
    fun stop(): Task
    fun updateLocation(latitude: Double, longitude: Double): Task
    fun resume(): Task
    fun pause(): Task
    /**
     * Here and in estimatePrice the coordinates are nullable, unlike the other routes that take a
     * location, so callers may leave either one null.
     */
    fun computeQuote(latitude: Double?, longitude: Double?, optionType: OptionType, item: ActivationAction?, isActivate: Boolean, handler: ((Any?, Any?) -> Unit)?): ProviderFragmentFactory
    fun saveDraft(listener: PasscodeResultSwitchHandler?): ProviderFragmentFactory
    fun filterByDate(from: LocalDate, to: LocalDate, listener: PaymentResultHandler?): Task
    fun setQuantity(optionType: OptionType, quantity: Int): Task
    /**
     * Takes the same arguments as submitForm, minus the password.
     */
    fun login(msisdn: String, otpCode: String, passwordFlow: PasscodeOperation): Task
    fun close(): Task
    fun buildRequest(flow: PasswordPolicyFlag?, listener: EffectHandler?): ProviderFragmentFactory
    fun toggleFlag(isDeleting: Boolean, handler: ExtraDetailsHandler?): ProviderFragmentFactory
    fun register(msisdn: String, price: String, onConfirm: ConfirmOrderHandler?): ProviderFragmentFactory
    fun confirmPayment(order: ValidateFiscalCodeResponse.PendingOrders, price: String): Task
    fun rejectOrder(order: ValidateFiscalCodeResponse.PendingOrders, url: String): Task
    fun createOrderAction(msisdn: String?, price: String?, evaluator: OrderPaymentAction?): ProviderFragmentFactory
    fun verifyCode(url: String, acceptUrl: String, cancelUrl: String, declineUrl: String, postObject: String): Task
    fun loadProfile(): Task
    fun saveAll(ordersList: List<*>): Task
    fun openSettings(onConfirm: PasscodeConfirmResultHandler?): ProviderFragmentFactory
    fun handleError(handler: ((Any?, Any?) -> Unit)?): ProviderFragmentFactory
    fun reset(): Task
    fun estimatePrice(latitude: Double?, longitude: Double?, actionType: ActivationAction?, callback: ((Any?, Any?) -> Unit)?): ProviderFragmentFactory
    fun trackOrder(order: ValidateFiscalCodeResponse.PendingOrders, price: String, simCardNumber: String): Task
    fun sendMessage(msisdn: String, callback: PaymentChoiceLambda?): ProviderFragmentFactory
    fun findNearest(latitude: Double, longitude: Double, listener: OfferResultCallback?): ProviderFragmentFactory
    fun sync(): Task
    /**
     * Thirteen aliases below forward here, and createRetry is the one that passes null as the id.
     */
    fun deleteItem(id: String?): Task
    /**
     * This is the parameterless route. The finishSession(id) overload further down does not call
     * it; it goes to deleteItem instead.
     */
    fun finishSession(): Task
    fun extendLease(msisdn: String, offerId: Long, passwordFlow: PasscodeOperation): Task

    fun enterPasswordDirection(msisdn: String) = findByCode(msisdn)
    /**
     * This alias and the other val aliases are getters, so each read calls the route again and
     * nothing is kept between reads.
     */
    val simInfoRoute get() = fetchAll()
    fun toZalviLia(order: ValidateFiscalCodeResponse.PendingOrders) = confirmOrder(order)
    fun biometricToggle() = refresh()
    val settingsRoute get() = reload()
    fun toWelcome() = clearCache()
    /**
     * The value argument is passed on unchanged as updateOrder's order.
     */
    fun paymentAction(value: ValidateFiscalCodeResponse.PendingOrders, operator: String?, listener: SimCardNumberCallback?) = updateOrder(value, operator, listener)
    fun zalviLiaDirection() = logout()
    fun pendingOrderAction(order: ValidateFiscalCodeResponse.PendingOrders) = cancelOrder(order)
    /**
     * pendingOrderAction, orderScreen and directionsForMnp all lead to the same route,
     * cancelOrder.
     */
    fun orderScreen(order: ValidateFiscalCodeResponse.PendingOrders) = cancelOrder(order)
    fun directionsForMnp(order: ValidateFiscalCodeResponse.PendingOrders) = cancelOrder(order)
    /**
     * The amount is passed through as the page position without conversion, so paymentScreen(3)
     * calls loadPage(3).
     */
    fun paymentScreen(amount: Int) = loadPage(amount)
    fun toApply(origin: FlowOrigin?) = selectOption(origin)
    /**
     * toApply and createScreen are interchangeable: both call selectOption with the same origin,
     * null included.
     */
    fun createScreen(origin: FlowOrigin?) = selectOption(origin)
    val referAFriendRoute get() = stop()
    val offersRoute get() = resume()
    val usageHistoryRoute get() = pause()
    /**
     * This is the only alias that keeps a listener while still returning a Task, because
     * filterByDate does.
     */
    fun fetchPayments(from: LocalDate, to: LocalDate, listener: PaymentResultHandler?) = filterByDate(from, to, listener)
    val extrasRoute get() = close()
    fun chooseNumberScreen(order: ValidateFiscalCodeResponse.PendingOrders, price: String) = confirmPayment(order, price)
    val notificationCenterRoute get() = loadProfile()
    fun toSelectOrder(orders: List<*>) = saveAll(orders)
    fun voucherScreen() = reset()
    /**
     * telroRexSelectScreen and directionsWithSimCard both call trackOrder with the same three
     * arguments.
     */
    fun telroRexSelectScreen(order: ValidateFiscalCodeResponse.PendingOrders, price: String, simCardNumber: String) = trackOrder(order, price, simCardNumber)
    fun directionsWithSimCard(order: ValidateFiscalCodeResponse.PendingOrders, price: String, simCardNumber: String) = trackOrder(order, price, simCardNumber)
    fun read(id: String?) = deleteItem(id)
    fun route(id: String?) = deleteItem(id)
    /**
     * The phone number is passed on as deleteItem's id, unchanged.
     */
    fun routeFor(phone: String?) = deleteItem(phone)
    fun logoutRoute(id: String?) = deleteItem(id)
    fun createResult(id: String?) = deleteItem(id)
    fun createRoute(id: String?) = deleteItem(id)
    fun defaultAction(id: String?) = deleteItem(id)
    fun targetFor(id: String?) = deleteItem(id)
    fun resultScreen(id: String?) = deleteItem(id)
    fun rootDestination(id: String?) = deleteItem(id)
    /**
     * The argument count decides the route. mainScreen(id) goes to deleteItem, while mainScreen()
     * goes to finishSession(). Dropping the argument therefore changes the destination.
     */
    fun mainScreen(id: String?) = deleteItem(id)
    /**
     * This overload calls deleteItem(id), not the abstract finishSession(). A call such as
     * finishSession(null) also resolves here, since the abstract member takes no parameter.
     */
    fun finishSession(id: String?) = deleteItem(id)
    fun createRetry() = deleteItem(null)
    fun toMain() = finishSession()
    fun mainScreen() = finishSession()
    fun defaultScreen() = finishSession()
    fun nextScreen() = finishSession()
    /**
     * nextScreen is declared both as a function and as a property, and both reach finishSession().
     * The property does so on every read.
     */
    val nextScreen get() = finishSession()
    fun rootScreen() = finishSession()
    fun target() = finishSession()
    fun retryScreen() = finishSession()
    fun defaultDestination() = finishSession()
    fun y() = finishSession()
    /**
     * otpDirection and createOtpRequest both call extendLease, passing msisdn, offerId and
     * passwordFlow in the same order.
     */
    fun otpDirection(msisdn: String, offerId: Long, passwordFlow: PasscodeOperation) = extendLease(msisdn, offerId, passwordFlow)
    fun createOtpRequest(msisdn: String, offerId: Long, passwordFlow: PasscodeOperation) = extendLease(msisdn, offerId, passwordFlow)
    /**
     * This is the only alias for startFlow, and the listener is passed on as is, null included.
     */
    fun confirmLogout(listener: LogoutResultHandler?) = startFlow(listener)
    fun purchaseBottomSheet(latitude: Double, longitude: Double, extraData: String, needsExpansion: Boolean, listener: PurchaseResultHandler?) = searchNearby(latitude, longitude, extraData, needsExpansion, listener)
    fun biometrySetupScreen(onConfirm: PasscodeResultHandler?) = saveRecord(onConfirm)
    fun openConfirmation(onConfirm: BiometricDeleteResultHandler?) = deleteAccount(onConfirm)
    fun confirmScreen(listener: PasscodeResultSwitchHandler?) = saveDraft(listener)
    /**
     * The cast changes only the static type. Function2's parameter types are erased at runtime, so
     * nothing is checked here, and a null create reaches handleError as null.
     */
    @Suppress("UNCHECKED_CAST")
    fun createDialog(create: Function2<*, *, Unit>?) = handleError(create as ((Any?, Any?) -> Unit)?)
    fun createEvent(flow: PasswordPolicyFlag?, listener: EffectHandler?) = buildRequest(flow, listener)
    fun messageScreen(onConfirm: PasscodeConfirmResultHandler?) = openSettings(onConfirm)
    /**
     * The msisdn and the callback go to sendMessage as they are.
     */
    fun telroRexConfirmDialog(msisdn: String, callback: PaymentChoiceLambda?) = sendMessage(msisdn, callback)
}
